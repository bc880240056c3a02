/*
 * Exercises ConflictsActivity against the static ConflictHolder.scripts list, which each test
 * fills before launch and which is cleared after every test. choices writes each item as K for
 * keep, R for replace or - for undecided, so one string shows the whole state after each click.
 * The steps check that picking replace on a kept row clears its keep box, that an all box is
 * checked only when every row agrees, and that Finish is enabled only when every row is decided.
 */
package app.conflicts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.conflicts.ConflictsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.scripts2.ScriptItem;

/** The conflicts screen's choices: one choice a row, the all boxes, and Finish only when every row is decided. */
public class ConflictChoicesTest extends AppTestBase {
    ConflictsActivity screen;

    @After
    public void resetStatics() {
        // The list is static, so leaving it set would carry items into the next test.
        ConflictHolder.scripts = null;
    }

    CheckBox box(int row, int id) {
        RecyclerView list = screen.findViewById(R.id.conflicts_list);
        return list.getChildAt(row).findViewById(id);
    }

    void click(int row, int id) {
        box(row, id).performClick();
        // Idling the main looper lets posted updates reach the boxes and the Finish button before
        // the asserts run.
        ShadowLooper.idleMainLooper();
    }

    String choices() {
        StringBuilder s = new StringBuilder();
        // keep is checked first, so an item with both flags set prints K.
        for (ScriptItem item : ConflictHolder.scripts) s.append(item.keep ? 'K' : item.replace ? 'R' : '-');
        return s.toString();
    }

    @Test
    public void everyRowNeedsOneChoiceBeforeFinish() {
        ConflictHolder.scripts = new ArrayList<>(Arrays.asList(new ScriptItem("A", "1"), new ScriptItem("B", "2"), new ScriptItem("C", "3")));
        screen = Robolectric.buildActivity(ConflictsActivity.class).setup().get();
        CheckBox keepAll = screen.findViewById(R.id.keep_all), replaceAll = screen.findViewById(R.id.replace_all);
        assertFalse(screen.findViewById(R.id.finish).isEnabled());

        click(0, R.id.keep);
        click(1, R.id.replace);
        assertEquals("KR-", choices());
        assertFalse(screen.findViewById(R.id.finish).isEnabled());
        click(2, R.id.replace);
        assertTrue(screen.findViewById(R.id.finish).isEnabled());
        assertFalse(keepAll.isChecked() || replaceAll.isChecked());

        click(0, R.id.replace);
        assertEquals("RRR", choices());
        assertFalse(box(0, R.id.keep).isChecked());
        assertTrue(replaceAll.isChecked() && screen.findViewById(R.id.finish).isEnabled());

        keepAll.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("KKK", choices());
        assertTrue(box(2, R.id.keep).isChecked() && !box(2, R.id.replace).isChecked());
        assertFalse(replaceAll.isChecked());
        assertTrue(screen.findViewById(R.id.finish).isEnabled());

        // A second click on keep all unchecks it and clears every row, leaving all three
        // undecided.
        keepAll.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("---", choices());
        assertFalse(screen.findViewById(R.id.finish).isEnabled());
        click(1, R.id.keep);
        // The view-model counters follow single-row clicks too: one keep after the reset gives
        // keepCount 1 and replaceCount 0.
        assertEquals(1, screen.viewModel.keepCount);
        assertEquals(0, screen.viewModel.replaceCount);
    }
}
