/*
 * Checks that DedupeNamesTask followed by UntitledRenamer, run inside onDisk, leaves all seven
 * script names distinct, with no generated name colliding with one already present.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import org.junit.Test;

import java.util.List;

public class UpgradeStepsTest extends AppTestBase {

    /** Generated names count as taken: no step gives a name that another script holds. */
    @Test
    public void dedupeAndUntitledRenamesSkipNamesThatAreTaken() {
        for (String name : new String[]{"A", "A", "A", "A-1", "untitled", " ", "untitled 1"}) insertScript(name, "");
        List<String> names = onDisk(() -> {
            new DedupeNamesTask().run();
            new UntitledRenamer().run();
            return AppDatabase.getInstance().getScriptDao().getAllScripts().stream()
                    .map(s -> ((app.scripts2.ScriptItem) s).name).sorted().toList();
        });
        // The three A's and the existing A-1 end as four distinct names. untitled, the blank name
        // and untitled 1 end as untitled 1 to 3. Sorting makes the check independent of row order.
        assertEquals(List.of("A", "A-1", "A-1-1", "A-2", "untitled 1", "untitled 2", "untitled 3"), names);
    }
}
