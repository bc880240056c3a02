/*
 * Runs the script DAO's queries against the app's database under Robolectric. LiveData queries are
 * read by observing them until a value arrives, writes go through onDisk on a worker thread, and
 * labels are created and linked with EditorTest's helpers. The tests cover label-filtered listing
 * and search, the map from scripts to labels, deletes that take related rows along, the title list
 * for the duplicate check, and ScriptLabelResolver's relinking.
 */
package app.scripts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.EditorTest;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.scriptlabels.ScriptLabelResolver;

/** The queries and writes that the editor and the main screen rest on. */
public class ScriptDaoTest extends AppTestBase {

    /**
     * Observing forever makes the LiveData active so its query runs, and waitFor then turns the
     * main looper until a non-null value is delivered. The observer is removed afterwards so later
     * emissions don't overwrite the result. A query that only ever posts null fails after
     * waitFor's ten seconds.
     */
    public static <T> T value(LiveData<T> live) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        live.observeForever(observer);
        waitFor("a value", () -> value.get() != null);
        live.removeObserver(observer);
        return value.get();
    }

    /**
     * Titles are sorted so that the assertions don't depend on the order in which the query
     * returns rows.
     */
    static List<String> titles(List<Script> scripts) {
        return scripts.stream().map(s -> s.name).sorted().collect(Collectors.toList());
    }

    static ScriptDao dao() {
        return AppDatabase.getInstance().getScriptDao();
    }

    @Test
    public void labelListsAndSearchKeepToTheirLabel() {
        int work = EditorTest.label("Work");
        int opening = insertScript("Opening", "Good evening");
        EditorTest.link(work, opening);
        EditorTest.link(work, insertScript("Closing words", "Thank you"));
        // This script is not linked to Work, so it belongs only to label 1, which insertScript
        // links every script to.
        int speech = insertScript("Closing speech", "Good evening again");

        assertEquals(List.of("Closing words", "Opening"), titles(value(dao().observeScriptsOfLabel(work))));
        // Label 1 lists all three scripts because every inserted script is linked to it.
        assertEquals(3, value(dao().observeScriptsOfLabel(1)).size());
        // The search ignores case ("EVENING" finds "Good evening") and looks at content as well as
        // titles. "Closing speech" also contains "evening" but lies outside Work.
        assertEquals(List.of("Opening"), titles(value(dao().searchScripts("EVENING", work))));
        assertEquals(List.of("Closing words"), titles(value(dao().searchScripts("closing", work))));
        // Searching under label 1 covers every script, so "clos" matches both titles that start
        // with "Closing".
        assertEquals(List.of("Closing speech", "Closing words"), titles(value(dao().searchScripts("clos", 1))));

        // The map is keyed by script id, with one entry per script (three here) listing that
        // script's labels.
        Map<Integer, List<Label>> labels = value(dao().observeLabelsByScript());
        assertEquals(3, labels.size());
        assertEquals(List.of("All Scripts", "Work"), labels.get(opening).stream().map(l -> l.name).sorted().collect(Collectors.toList()));
        assertEquals(List.of(1), labels.get(speech).stream().map(l -> l.labelId).collect(Collectors.toList()));
    }

    @Test
    public void deletingScriptsTakesTheirLinksAndSettingsAlong() {
        int gone = insertScript("Gone", "a");
        int kept = insertScript("Kept", "b");
        EditorTest.link(EditorTest.label("Work"), gone);
        // Both the raw settings insert and the delete must run off the main thread, so they share
        // one onDisk call. The settings row is attached to the script that is about to be deleted.
        onDisk(() -> {
            AppDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO script_settings (lineSpacing, step, textSize, width, focus, scriptID) VALUES (1, 2, 3, 4, 5, ?)", new Object[]{gone});
            dao().deleteScriptsByIds(List.of(gone));
            return null;
        });
        // The deleted script's label links and its settings row go with it, while the kept script
        // still has its link to label 1.
        assertEquals(List.of("Kept"), EditorTest.scripts().stream().map(s -> s.name).collect(Collectors.toList()));
        assertEquals(Set.of(), EditorTest.labelsOf(gone));
        assertEquals(Set.of(1), EditorTest.labelsOf(kept));
        assertEquals(0, (int) onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll().size()));
    }

    @Test
    public void titlesForTheDuplicateCheckLeaveOutTheEditedScript() {
        int own = insertScript("Own", "a");
        insertScript("Other", "b");
        // Passing the edited script's id leaves its own title out. Id 0 matches neither script
        // here, so both titles come back.
        assertEquals(List.of("Other"), onDisk(() -> dao().getOtherScriptTitles(own)));
        assertEquals(2, (int) onDisk(() -> dao().getOtherScriptTitles(0).size()));
    }

    @Test
    public void labelResolverRemovesUncheckedLinksAndAddsNewOnesButNeverRelinksAllScripts() {
        int work = EditorTest.label("Work");
        int home = EditorTest.label("Home");
        int id = insertScript("Keynote", "a");
        EditorTest.link(work, id);

        // The resolver starts from the links the script has (1 and Work), and labelIds then
        // receives the new choice, 1 and Home. apply() is expected to drop Work, add Home and keep
        // 1.
        ScriptLabelResolver resolver = new ScriptLabelResolver(id, Set.of(1, work));
        resolver.labelIds.addAll(List.of(1, home));
        resolver.apply();
        // The links are polled rather than read once, because they may change only after apply()
        // returns.
        waitFor("relinked", () -> EditorTest.labelsOf(id).equals(Set.of(1, home)));

        int fresh = insertScript("Fresh", "b");
        // With a null starting set, the script already holds its link to 1 from insertScript. The
        // expected result is exactly 1 and Work.
        ScriptLabelResolver first = new ScriptLabelResolver(fresh, null);
        first.labelIds.addAll(new ArrayList<>(List.of(1, work)));
        first.apply();
        waitFor("linked", () -> EditorTest.labelsOf(fresh).equals(Set.of(1, work)));
    }
}
