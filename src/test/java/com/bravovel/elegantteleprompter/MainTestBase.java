/*
 * Static helpers for Robolectric tests of the main screen and labels. The view helpers read only
 * the rows the RecyclerView has attached, matched by the text of their item_title view. The other
 * helpers reach the toolbar menu, move the main looper's fake clock, inspect the latest dialog,
 * and insert labels or script-label links through AppDatabase DAOs inside onDisk. None of them
 * hold state, so each call reads the screen as it is at that moment.
 */
package com.bravovel.elegantteleprompter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.scripts2.IntTriple;
import app.scripts2.Label;

/** Steps of the main-screen and label tests. */
public abstract class MainTestBase extends AppTestBase {

    /** The titles of the rows on screen, top to bottom. */
    public static List<String> rowTitles(MainActivity main) {
        // Attached children are laid-out rows only, so a row scrolled off screen is missing and an
        // empty list yields an empty result.
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.main_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        return titles;
    }

    /** The row that shows the given title. */
    public static View row(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.main_recyclerView);
        // When two rows share a title the topmost wins; with no match the AssertionError below
        // fails the calling test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_title)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    public static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** Lets the main looper's clock move on, so delayed posts run. */
    public static void idle(long millis) {
        // Tasks whose time falls within the window run in order, e.g. idle(300) runs a post
        // delayed by 250 ms but not one delayed by 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Dialog latestDialog() {
        // May be null if no dialog was created, or a dialog already dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a visible view of the tree (a dialog's window, a row) shows the text. */
    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // TextView matching lowercases both texts and checks containment, so "hello" matches a
        // view showing "Hello world"; ViewGroups skip children that are not VISIBLE.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Stores a label and returns its id. */
    public static int insertLabel(String name, int color) {
        // Id 0 leaves the key to the database; the DAO's Long row id is unboxed and narrowed to
        // int.
        return (int) (long) onDisk(() -> AppDatabase.getInstance().getLabelDao().insert(new Label(0, color, name)));
    }

    public static void link(int labelId, int scriptId) {
        // The lambda returns null only because onDisk needs a value back; the triple takes the
        // label id first, then the script id.
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().insertScriptLabel(new IntTriple(labelId, scriptId)); return null; });
    }
}
