/*
 * Room DAO declaring the queries and writes on the labels table, and LabelDao_Impl overrides all
 * six. onConflict = 3 is Room's abort strategy, matching the OR ABORT in the adapters' SQL.
 */
package app.scripts2;

import java.util.ArrayList;

@androidx.room.Dao
public abstract class LabelDao {

     @androidx.room.Insert(onConflict = 3)
     public abstract long insert(Label label);

     @androidx.room.Query("SELECT * FROM labels")
     public abstract ArrayList<Label> getAll();

     @androidx.room.Query("SELECT * FROM labels")
     public abstract androidx.lifecycle.LiveData<java.util.List<Label>> observeAll();

     @androidx.room.Query("SELECT * FROM labels WHERE _id = :id")
     public abstract Label getById(int id);

     @androidx.room.Update(onConflict = 3)
     public abstract void update(Label label);

     @androidx.room.Delete
     public abstract void delete(Label label);
}
