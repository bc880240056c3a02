/*
 * Drives the main screen under Robolectric to check labels end to end: picking the current label
 * from the chip or a row chip, creating, editing and deleting labels, and the checklist that
 * changes the labels of selected scripts. Each test seeds scripts, labels and links through the
 * MainTestBase helpers, starts MainActivity, acts on views, and then waits until the list, the
 * chip and the stored rows agree. The static helpers find bottom sheets by fragment tag, find a
 * row in a sheet's labels list by its shown name, tap popup menu items, and read labels and links
 * back from the database.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.google.android.material.chip.Chip;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.BaseApp;
import app.scripts2.Label;
import app.settings.ClickHandler;
import labels.CreateLabelFragment;

public class LabelsTest extends MainTestBase {

    static Fragment sheet(MainActivity main, String tag) {
        // Lets pending UI work run first, then fails at once with an AssertionError rather than
        // waiting when the sheet is missing or has no view yet.
        idle(100);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || fragment.getView() == null) throw new AssertionError("no sheet " + tag);
        return fragment;
    }

    /** The row of the labels list in a sheet that shows the given name. */
    static View labelRow(Fragment sheet, String name) {
        // A one-element array, so the lambda passed to waitFor can hand the matching row back out.
        View[] found = new View[1];
        // Retries because the list fills in asynchronously; only rows currently attached as
        // children of the RecyclerView are searched.
        waitFor("the label row " + name, () -> {
            RecyclerView list = sheet.requireView().findViewById(R.id.labels_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Matches the label_name text exactly and case-sensitively; if several rows match,
                // the last one wins.
                if (((TextView) row.findViewById(R.id.label_name)).getText().toString().equals(name)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Fragment openLabels(MainActivity main) {
        // Tapping the current_label chip opens the sheet tagged "labels".
        main.findViewById(R.id.current_label).performClick();
        return sheet(main, "labels");
    }

    static void assertChip(String message, String label, MainActivity main) {
        // Waits rather than asserts, because the chip text changes only after the current label
        // has been loaded.
        waitFor(message, () -> ((TextView) main.findViewById(R.id.current_label)).getText().toString().equals(label));
    }

    static Map<Integer, List<Label>> links() {
        // Reads links only for script ids 1, 2 and 3, on the disk thread via onDisk; the map is
        // keyed by script id.
        return onDisk(() -> AppDatabase.getInstance().getScriptDao().getLabelsByScriptIds(List.of(1, 2, 3)));
    }

    static List<String> labelsOf(int scriptId) {
        List<String> names = new ArrayList<>();
        // A script with no links gives an empty list. Names are sorted so comparisons do not
        // depend on link order: Speech linked to Work gives [All Scripts, Work].
        List<Label> labels = links().get(scriptId);
        if (labels != null) for (Label label : labels) names.add(label.name);
        names.sort(null);
        return names;
    }

    static List<Label> storedLabels() {
        // The result includes the built-in All Scripts label, so a database with one inserted
        // label counts two.
        return onDisk(() -> AppDatabase.getInstance().getLabelDao().getAll());
    }

    /** Taps an item of a label row's options menu. */
    static void labelOption(View row, int item) {
        View options = row.findViewById(R.id.label_item_options);
        // The options button must be VISIBLE; the All Scripts row keeps it INVISIBLE.
        assertEquals(View.VISIBLE, options.getVisibility());
        // The PopupMenu is reached through the button's click listener, a ClickHandler whose
        // target is the popup, so its item can be invoked directly.
        PopupMenu popup = (PopupMenu) ((ClickHandler) shadowOf(options).getOnClickListener()).target;
        // The click shows the popup first, so the item is acted on as it would be after a real
        // tap.
        options.performClick();
        popup.getMenu().performIdentifierAction(item, 0);
        idle(100);
    }

    @Test
    public void chipAndRowChipSwitchTheLabelAndItIsRemembered() {
        acceptPrivacyPolicy();
        int speech = insertScript("Speech", "a");
        insertScript("Toast", "b");
        // Fully opaque color; the chip is expected to show it with alpha 128.
        int work = insertLabel("Work", 0xFF139E21);
        link(work, speech);
        MainActivity main = startMain().get();
        waitFor("two rows", () -> rowTitles(main).size() == 2);

        // Tapping a row in the labels sheet makes that label current, so the list narrows to
        // Speech.
        labelRow(openLabels(main), "Work").performClick();
        waitFor("only Work's script", () -> rowTitles(main).equals(List.of("Speech")));
        assertChip("the chip", "Work", main);
        // The chip background is the label color with its alpha replaced by 128, so 0xFF139E21
        // becomes 0x80139E21.
        assertEquals(ColorStateList.valueOf(0xFF139E21).withAlpha(128).getDefaultColor(),
                ((Chip) main.findViewById(R.id.current_label)).getChipBackgroundColor().getDefaultColor());
        // Row chips are hidden while a label other than All Scripts is current.
        waitFor("no row chips off All Scripts", () -> row(main, "Speech").findViewById(R.id.chip_group).getVisibility() == View.GONE);
        // The choice is stored under CURRENT_LABEL_KEY. The default of 1 is the value the delete
        // test expects once All Scripts is current again.
        assertEquals(work, BaseApp.prefs.getInt("CURRENT_LABEL_KEY", 1));

        labelRow(openLabels(main), "All Scripts").performClick();
        waitFor("all scripts", () -> rowTitles(main).size() == 2);
        assertChip("the chip", "All Scripts", main);
        // Row chips use the label id as their view id, so findViewById(work) finds Work's chip on
        // the Speech row; tapping that chip switches to Work.
        waitFor("the row chip", () -> row(main, "Speech").findViewById(work) != null);
        row(main, "Speech").findViewById(work).performClick();
        waitFor("only Work's script again", () -> rowTitles(main).equals(List.of("Speech")));

        // A fresh activity reads CURRENT_LABEL_KEY back, so it starts filtered to Work with the
        // chip set.
        MainActivity again = startMain().get();
        waitFor("Work after a restart", () -> rowTitles(again).equals(List.of("Speech")));
        assertChip("Work after a restart", "Work", again);
    }

    static CreateLabelFragment openCreate(MainActivity main) {
        // The create sheet opens from the labels sheet's create_new_label button and is tagged
        // create_label.
        openLabels(main).requireView().findViewById(R.id.create_new_label).performClick();
        return (CreateLabelFragment) sheet(main, "create_label");
    }

    @Test
    public void createRefusesEmptyAndTakenNamesAndTheThirdOpensTheUpgrade() {
        acceptPrivacyPolicy();
        // With All Scripts and Work stored, one more label can be made; after Home there are
        // three, and the next create tap shows the pro message instead of the sheet.
        insertLabel("Work", 0xFF139E21);
        MainActivity main = startMain().get();

        CreateLabelFragment create = openCreate(main);
        View done = create.requireView().findViewById(R.id.done);
        View taken = create.requireView().findViewById(R.id.label_already_exists);
        EditText name = create.requireView().findViewById(R.id.new_label_name);
        // done stays disabled while the name is empty.
        assertFalse(done.isEnabled());
        // Names are compared trimmed and ignoring case, so " work " counts as Work and shows the
        // already-exists note.
        name.setText(" work ");
        waitFor("the names", () -> taken.getVisibility() == View.VISIBLE);
        assertFalse(done.isEnabled());
        name.setText("Home");
        // A free name enables done straight away, with no wait.
        assertTrue(done.isEnabled());
        assertEquals(View.GONE, taken.getVisibility());
        ((ViewGroup) create.requireView().findViewById(R.id.colors)).getChildAt(3).performClick();
        done.performClick();
        waitFor("the new label", () -> storedLabels().size() == 3);
        // getAll order puts the new label third, after All Scripts and Work.
        assertEquals(CreateLabelFragment.COLORS[3], storedLabels().get(2).color);
        labelRow(openLabels(main), "Home");

        openLabels(main).requireView().findViewById(R.id.create_new_label).performClick();
        idle(100);
        // The pro dialog is shown instead of the create sheet, which is why no create_label
        // fragment is found.
        assertTrue(shows(latestDialog().getWindow().getDecorView(), main.getString(R.string.pro_message_labels)));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("create_label"));
    }

    @Test
    public void editFromTheOptionsMenuRenamesAndRecoloursTheLabel() {
        acceptPrivacyPolicy();
        int speech = insertScript("Speech", "a");
        int work = insertLabel("Work", CreateLabelFragment.COLORS[0]);
        link(work, speech);
        // Makes Work current before start, so the list shows only Speech and the chip reads Work.
        BaseApp.prefs.edit().putInt("CURRENT_LABEL_KEY", work).commit();
        MainActivity main = startMain().get();
        waitFor("the row", () -> rowTitles(main).size() == 1);

        labelOption(labelRow(openLabels(main), "Work"), R.id.action_edit_label);
        CreateLabelFragment edit = (CreateLabelFragment) sheet(main, "create_label");
        EditText name = edit.requireView().findViewById(R.id.new_label_name);
        waitFor("the label's name", () -> name.getText().toString().equals("Work"));
        // The duplicate check skips the label being edited, so done is enabled while the name is
        // still Work.
        assertTrue("its own name is no duplicate", edit.requireView().findViewById(R.id.done).isEnabled());
        name.setText("Office");
        ((ViewGroup) edit.requireView().findViewById(R.id.colors)).getChildAt(5).performClick();
        edit.requireView().findViewById(R.id.done).performClick();

        // Links follow the rename because they point at the label rather than its name.
        waitFor("the stored edit", () -> labelsOf(speech).equals(List.of("All Scripts", "Office")));
        // Index 1 is the edited label, second after All Scripts in getAll order.
        assertEquals(CreateLabelFragment.COLORS[5], storedLabels().get(1).color);
        assertChip("the chip", "Office", main);
    }

    @Test
    public void deleteDropsTheLabelAndItsLinksKeepsScriptsAndFallsBackToAll() {
        acceptPrivacyPolicy();
        int speech = insertScript("Speech", "a");
        insertScript("Toast", "b");
        int work = insertLabel("Work", 0xFF139E21);
        link(work, speech);
        link(insertLabel("Home", 0xFF0076CF), speech);
        BaseApp.prefs.edit().putInt("CURRENT_LABEL_KEY", work).commit();
        MainActivity main = startMain().get();
        waitFor("Work's script", () -> rowTitles(main).equals(List.of("Speech")));

        Fragment sheet = openLabels(main);
        // All Scripts can be neither edited nor deleted; its options button is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, labelRow(sheet, "All Scripts").findViewById(R.id.label_item_options).getVisibility());
        labelOption(labelRow(sheet, "Home"), R.id.action_delete_label);
        // Deleting Home removes only its link, and because Home is not current the chip stays on
        // Work.
        waitFor("Home gone", () -> labelsOf(speech).equals(List.of("All Scripts", "Work")));
        assertChip("another label keeps the current one", "Work", main);
        // Deleting the current label drops its links but keeps Speech, resets CURRENT_LABEL_KEY to
        // 1 and shows every script again.
        labelOption(labelRow(sheet, "Work"), R.id.action_delete_label);
        waitFor("Work gone", () -> storedLabels().size() == 1);
        assertEquals(List.of("All Scripts"), labelsOf(speech));
        waitFor("all scripts", () -> rowTitles(main).size() == 2);
        assertChip("the chip", "All Scripts", main);
        assertEquals(1, BaseApp.prefs.getInt("CURRENT_LABEL_KEY", 0));
    }

    static CheckBox check(Fragment sheet, String label) {
        // Each label row carries a label_check box, which shows the checklist state.
        return labelRow(sheet, label).findViewById(R.id.label_check);
    }

    @Test
    public void checklistShowsMixedLabelsAndApplyWritesOnlyTheChanges() {
        acceptPrivacyPolicy();
        int speech = insertScript("Speech", "a");
        int toast = insertScript("Toast", "b");
        int work = insertLabel("Work", 0xFF139E21);
        int home = insertLabel("Home", 0xFF0076CF);
        link(work, speech);
        MainActivity main = startMain().get();
        waitFor("two rows", () -> rowTitles(main).size() == 2);

        // A long press starts selection with Speech and a tap then adds Toast; the short idle lets
        // the action mode start between the two.
        row(main, "Speech").findViewById(R.id.script_card).performLongClick();
        idle(20);
        row(main, "Toast").findViewById(R.id.script_card).performClick();
        main.actionModeController.actionModeCallback.actionMode.getMenu().performIdentifierAction(R.id.action_change_labels, 0);
        Fragment checklist = sheet(main, "change_labels");
        // Work is on only one of the two selected scripts, so its box is checked but drawn below
        // full alpha to mark a mixed state.
        waitFor("the mixed label", () -> check(checklist, "Work").isChecked() && check(checklist, "Work").getAlpha() < 1);
        assertFalse(check(checklist, "Home").isChecked());

        // Home is checked for both scripts; the All Scripts tap leaves its links as they were, as
        // the checks after apply show.
        labelRow(checklist, "Home").performClick();
        labelRow(checklist, "All Scripts").performClick();
        checklist.requireView().findViewById(R.id.apply_labels).performClick();
        waitFor("the new links", () -> labelsOf(toast).equals(List.of("All Scripts", "Home")));
        // Speech keeps its Work link, so the mixed label is left untouched and only Home is
        // written to both scripts.
        assertEquals(List.of("All Scripts", "Home", "Work"), labelsOf(speech));
        // Applying ends selection mode.
        assertFalse(main.actionModeController.selecting);

        waitFor("the row chip", () -> row(main, "Toast").findViewById(home) != null);
        // A long press on a row chip opens the checklist for that one script, where Home is fully
        // checked at alpha 1.
        row(main, "Toast").findViewById(home).performLongClick();
        Fragment single = sheet(main, "change_labels");
        waitFor("Home checked", () -> check(single, "Home").isChecked() && check(single, "Home").getAlpha() == 1);
        // Unchecking Home and applying removes only Toast's link; Speech's labels stay as they
        // were.
        labelRow(single, "Home").performClick();
        single.requireView().findViewById(R.id.apply_labels).performClick();
        waitFor("the removed link", () -> labelsOf(toast).equals(List.of("All Scripts")));
        assertEquals(List.of("All Scripts", "Home", "Work"), labelsOf(speech));
    }
}
