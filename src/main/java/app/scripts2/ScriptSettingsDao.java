/*
 * Declares the reads, single-row writes and two bulk rewrites of script settings, with observeById
 * returning LiveData for one row.
 */
package app.scripts2;

import java.util.ArrayList;
import androidx.lifecycle.LiveData;

public interface ScriptSettingsDao {

    ArrayList<ScriptSettings> getAll();

    LiveData<ScriptSettings> observeById(int id);

    long insert(ScriptSettings scriptSettings);

    int update(ScriptSettings scriptSettings);

    void delete(ScriptSettings scriptSettings);

    void doubleLineSpacing();

    void rescaleSteps(float density);
}
