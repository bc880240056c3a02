/*
 * Checks the database upgrade from version 1. A version-1 scripts table is written by hand, and
 * opening AppDatabase must then migrate it. The scripts must keep their ids and text and sit under
 * a single All Scripts label in their id order, and a new script must take the next id under that
 * label. rows runs a raw query on the disk thread and flattens each row into comma-joined column
 * text.
 */
package com.bravovel.elegantteleprompter.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.EditorTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.scripts2.Script;
import app.scripts2.ScriptDaoTest;

public class MigrationTest extends AppTestBase {

    static List<String> rows(String sql) {
        return onDisk(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor c = AppDatabase.getInstance().query(sql, null)) {
                while (c.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    // Columns are read as strings and joined with commas, e.g. the row (1, "All
                    // Scripts") becomes "1,All Scripts".
                    for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : ",").append(c.getString(i));
                    rows.add(row.toString());
                }
            }
            return rows;
        });
    }

    @Test
    public void versionOneScriptsReachVersionFourInAllScriptsInTheirOrder() {
        // The old file is written and closed before AppDatabase is queried, so the first query
        // below finds a version-1 database to migrate.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("scriptsDb.db"), null);
        old.execSQL("CREATE TABLE scripts (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, timestamp TEXT NOT NULL)");
        old.execSQL("INSERT INTO scripts (title, content, timestamp) VALUES ('First', 'one', '2020-01-02 00:00:00'), ('Second', 'two', '2021-05-06 07:08:09')");
        old.setVersion(1);
        old.close();

        assertEquals(List.of("1,All Scripts"), rows("SELECT _id, name FROM labels"));
        // script_order follows the old ids: First gets 1 and Second gets 2.
        assertEquals(List.of("1,1,1", "1,2,2"), rows("SELECT label_id, script_id, script_order FROM scripts_labels ORDER BY script_id"));
        assertEquals(List.of("1,First,one", "2,Second,two"), rows("SELECT _id, title, content FROM scripts"));
        List<Script> listed = ScriptDaoTest.value(AppDatabase.getInstance().getScriptDao().observeScriptsOfLabel(1));
        // Under positionComparator the higher order comes first, so Second, with order 2, leads.
        listed.sort(Script.positionComparator);
        assertEquals("Second", listed.get(0).name);

        int added = insertScript("Third", "three");
        // AUTOINCREMENT continues after the two migrated ids, so the next script gets id 3, and it
        // joins label 1.
        assertEquals(3, added);
        assertEquals(Set.of(1), EditorTest.labelsOf(added));
    }
}
