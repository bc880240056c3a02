/*
 * Covers MainActivity under Robolectric: the script list with label chips and live updates,
 * search, sorting, selection mode, row taps and swipes, the privacy prompt, the what's-new screen,
 * settings applied on resume, version migration, and first-start tips. Tests seed the database and
 * shared preferences, start the activity through MainTestBase, drive views, menus and dialogs
 * directly, then check rows, started intents and stored values. waitFor is used wherever the list
 * or the preferences change asynchronously. The small helpers read preferences, strings and stored
 * scripts, and sortBy, tap, act and swipeLeft are shared by several tests.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;

import com.bravovel.elegantteleprompter.create_script.CreateScriptActivity;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.whatsnew.WhatsNewDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.Date;
import java.util.List;

import app.base.BaseApp;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;

public class MainScreenTest extends MainTestBase {

    static SharedPreferences prefs() {
        // Reads the same preferences the app uses, through BaseApp.getPrefs.
        return BaseApp.getPrefs(RuntimeEnvironment.getApplication());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static List<ScriptItem> storedScripts() {
        // Reads every stored script on the disk thread via onDisk.
        return onDisk(() -> AppDatabase.getInstance().getScriptDao().getAllScripts());
    }

    @Test
    public void listShowsTheLabelsScriptsWithChipsAndFollowsChanges() {
        acceptPrivacyPolicy();
        // 250 characters, so the row preview is expected to be cut to 200.
        int speech = insertScript("Speech", "x".repeat(250));
        insertScript("Toast", "Cheers");
        link(insertLabel("Work", 0xFF0076CF), speech);
        MainActivity main = startMain().get();

        waitFor("two rows", () -> rowTitles(main).size() == 2);
        assertEquals(200, ((TextView) row(main, "Speech").findViewById(R.id.item_content)).getText().length());
        waitFor("the label chip", () -> shows(row(main, "Speech"), "Work"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_recyclerview).getVisibility());

        insertScript("Welcome", "Hello");
        // Takes Toast's id to be speech + 1 and Welcome's to be speech + 2, so ids must be handed
        // out in insert order; the rename made on disk must reach the list without a restart.
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().updateScriptTitle("Toast 2", speech + 1); return null; });
        waitFor("added and changed", () -> rowTitles(main).contains("Welcome") && rowTitles(main).contains("Toast 2"));
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().deleteScriptsByIds(List.of(speech, speech + 1, speech + 2)); return null; });
        // Once every script is gone, the empty view shows and the select menu item is hidden.
        waitFor("the empty view", () -> main.findViewById(R.id.empty_recyclerview).getVisibility() == View.VISIBLE);
        assertFalse(menu(main).findItem(R.id.action_select).isVisible());
    }

    @Test
    public void searchFiltersAsTypedAndClosingBringsAllBack() {
        acceptPrivacyPolicy();
        insertScript("Opening speech", "Good evening");
        insertScript("Closing words", "Thank you");
        ActivityController<MainActivity> controller = startMain();
        waitFor("two rows", () -> rowTitles(controller.get()).size() == 2);

        MenuItem typed = menu(controller.get()).findItem(R.id.action_search);
        typed.expandActionView();
        // Expanding search hides the settings item.
        assertFalse(menu(controller.get()).findItem(R.id.action_settings).isVisible());
        ((SearchView) typed.getActionView()).setQuery("thank", false);
        waitFor("the match", () -> rowTitles(controller.get()).equals(List.of("Closing words")));

        // recreate acts like a rotation; the query and the expanded search view are both restored.
        MainActivity main = controller.recreate().get();
        waitFor("the match after rotation", () -> rowTitles(main).equals(List.of("Closing words")));
        MenuItem search = menu(main).findItem(R.id.action_search);
        assertTrue(search.isActionViewExpanded());

        search.collapseActionView();
        // Collapsing search clears the filter and brings settings back.
        waitFor("all rows and the menu", () -> rowTitles(main).size() == 2 && menu(main).findItem(R.id.action_settings).isVisible());
    }

    static void sortBy(MainActivity main, int... items) {
        // Opens the sort dialog from the menu, then taps the given items in order.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        waitFor("the sort dialog", () -> latestDialog() != null && latestDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) latestDialog();
        for (int item : items) dialog.findViewById(item).performClick();
        // A tap can close the dialog on its own, as custom sort does by opening another dialog, so
        // the positive button is pressed only when the dialog is still showing.
        if (dialog.isShowing()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
    }

    @Test
    public void sortByDateOrNameFlipsOnSecondTapAndSurvivesRestart() {
        acceptPrivacyPolicy();
        String[] names = {"Beta", "Alpha", "Gamma"};
        for (int i = 0; i < 3; i++) {
            // Dates 1, 2 and 3 seconds after the epoch make Beta the oldest script and Gamma the
            // newest.
            ScriptItem script = new ScriptItem(0, names[i], "", new Date((i + 1) * 1000L));
            onDisk(() -> AppDatabase.getInstance().getScriptDao().insertScript(script));
        }
        MainActivity main = startMain().get();
        // The default order is newest first.
        waitFor("newest first", () -> rowTitles(main).equals(List.of("Gamma", "Alpha", "Beta")));

        // Choosing date while it is already the sort key flips the order to oldest first.
        sortBy(main, R.id.sort_by_date);
        waitFor("oldest first", () -> rowTitles(main).equals(List.of("Beta", "Alpha", "Gamma")));
        sortBy(main, R.id.sort_by_name);
        waitFor("A to Z", () -> rowTitles(main).equals(List.of("Alpha", "Beta", "Gamma")));
        // A second choice of name flips A to Z into Z to A.
        sortBy(main, R.id.sort_by_name);
        waitFor("Z to A", () -> rowTitles(main).equals(List.of("Gamma", "Beta", "Alpha")));

        MainActivity again = startMain().get();
        // Both the sort key and its direction survive a new activity.
        waitFor("Z to A after a restart", () -> rowTitles(again).equals(List.of("Gamma", "Beta", "Alpha")));
        sortBy(again, R.id.custom_sort);
        // Custom sort is pro-only. It shows the pro dialog and leaves ORDER_BY at the 1 stored by
        // the name sort.
        assertTrue(shows(latestDialog().getWindow().getDecorView(), string(R.string.pro_version)));
        assertEquals(1, prefs().getInt("ORDER_BY", 0));
    }

    static ActionMode actionMode(MainActivity main) {
        return main.actionModeController.actionModeCallback.actionMode;
    }

    static void tap(MainActivity main, String title) {
        // Outside selection a tap opens the preview; inside selection it toggles the row.
        row(main, title).findViewById(R.id.script_card).performClick();
        idle(20);
    }

    static void act(MainActivity main, int item) {
        // Invokes an action-mode menu item directly, then idles so its effect lands.
        actionMode(main).getMenu().performIdentifierAction(item, 0);
        idle(20);
    }

    @Test
    public void selectionCountsSelectsAllEditsDeletesAndSurvivesRotation() {
        acceptPrivacyPolicy();
        insertScript("One", "1");
        int two = insertScript("Two", "2");
        insertScript("Three", "3");
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor("three rows", () -> rowTitles(main).size() == 3);

        shadowOf(main).clickMenuItem(R.id.action_select);
        // The select menu item starts selection mode.
        waitFor("selection mode", () -> main.actionModeController.selecting);
        tap(main, "Two");
        // The action mode title is the count of selected rows.
        assertEquals("1", actionMode(main).getTitle());
        act(main, R.id.action_select_all);
        assertEquals("3", actionMode(main).getTitle());
        // While every row is selected, the item's title reads deselect all, and a second tap
        // clears the selection.
        assertEquals(string(R.string.action_deselect_all), actionMode(main).getMenu().findItem(R.id.action_select_all).getTitle());
        act(main, R.id.action_select_all);
        // With nothing selected, the title falls back to the select_scripts text.
        assertEquals(string(R.string.select_scripts), actionMode(main).getTitle());

        tap(main, "Two");
        act(main, R.id.action_edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateScriptActivity.class.getName(), edit.getComponent().getClassName());
        // Edit with a single selection starts CreateScriptActivity carrying the selected
        // script_id.
        assertEquals(two, edit.getIntExtra("script_id", -1));

        // Three joins Two, so two rows are selected across the recreate.
        tap(main, "Three");
        MainActivity rotated = controller.recreate().get();
        waitFor("the restored selection", () -> rotated.actionModeController.selecting && actionMode(rotated) != null);
        assertEquals("2", actionMode(rotated).getTitle());
        // Edit is disabled while more than one row is selected.
        assertFalse(actionMode(rotated).getMenu().findItem(R.id.action_edit).isEnabled());

        act(rotated, R.id.action_delete);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming delete removes both rows from the list and the database and ends selection.
        waitFor("one row", () -> rowTitles(rotated).equals(List.of("One")));
        assertEquals(1, storedScripts().size());
        assertFalse(rotated.actionModeController.selecting);
    }

    static void swipeLeft(View row) {
        // Sends a down at 90% of the width, a 40-pixel move, a move to 30% of that start point,
        // and an up there, all at mid height. On a 1000-pixel row, x goes 900, 860, 270, 270.
        // Every event uses the same down time and event time.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f, from = row.getWidth() * 0.9f;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from - 40},
                {MotionEvent.ACTION_MOVE, from * 0.3f}, {MotionEvent.ACTION_UP, from * 0.3f}}) {
            // The action code travels in the float array and is cast back to int; meta state is 0.
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0);
            row.dispatchTouchEvent(event);
            // Each event is recycled once dispatch returns.
            event.recycle();
        }
    }

    @Test
    public void tapOpensThePreviewAndSwipeLeftTheFloatingWindowAfterTheAd() {
        acceptPrivacyPolicy();
        int id = insertScript("Speech", "Good evening");
        MainActivity main = startMain().get();
        waitFor("the row", () -> rowTitles(main).size() == 1);

        tap(main, "Speech");
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(id, preview.getIntExtra("script_id", -1));
        // parent_key is expected to be 1, the same value CURRENT_LABEL_KEY holds when All Scripts
        // is current.
        assertEquals(1, preview.getIntExtra("parent_key", -1));

        // Grants overlay permission, which the floating window path is checked under.
        ShadowSettings.setCanDrawOverlays(true);
        swipeLeft(row(main, "Speech"));
        // The first swipe shows an interstitial, a dialog showing "Ad", and the service starts
        // only after it is dismissed.
        waitFor("the interstitial", () -> shows(latestDialog().getWindow().getDecorView(), "Ad"));
        latestDialog().dismiss();
        waitFor("the floating window", () -> shadowOf(main.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), service.getComponent().getClassName());
        // The script's title and content reach the service through the title and content
        // preferences.
        assertEquals("Speech", prefs().getString("title", null));
        assertEquals("Good evening", prefs().getString("content", null));

        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(20);
        // A second swipe starts the service again with no interstitial.
        swipeLeft(row(main, "Speech"));
        idle(20);
        assertNotNull(shadowOf(main.getApplication()).getNextStartedService());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void privacyPromptLinkThenOkStoresChoicesAndConsentShowsTheBanner() {
        // No acceptPrivacyPolicy here, so the prompt shows on start.
        insertScript("Speech", "Good evening");
        MainActivity first = startMain().get();
        AlertDialog prompt = (AlertDialog) latestDialog();
        assertTrue(prompt.isShowing());
        // The neutral button opens the policy link but stores nothing, so the prompt returns on
        // the next start.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(20);
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(string(R.string.privacy_policy_link), link.getDataString());
        assertFalse(prefs().getBoolean("PRIVACY_POLICY", false));

        MainActivity main = startMain().get();
        AlertDialog again = (AlertDialog) latestDialog();
        // No banner ad shows before consent.
        assertFalse(texts(main).contains("Ad"));
        ((CheckBox) again.findViewById(R.id.crash_logs_checkbox)).setChecked(true);
        // Accepting with crash logs checked stores three flags and then shows the banner.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the banner", () -> texts(main).contains("Ad"));
        assertTrue(prefs().getBoolean("PRIVACY_POLICY", false));
        assertTrue(prefs().getBoolean(string(R.string.pref_share_crash_logs), false));
        assertTrue(prefs().getBoolean("CONSENT_GRANTED", false));
        // The collectionEnabled flag reached through x7.d_2.a() must be on after consent.
        assertTrue(x7.d_2.a().a.collectionEnabled);
    }

    @Test
    @SuppressWarnings("removal")
    public void privacyPromptExitEndsTheApp() {
        startMain();
        AlertDialog prompt = (AlertDialog) latestDialog();
        SecurityManager before = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so the exit can be observed without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(20);
            // Reaching this line means exit was never called.
            throw new AssertionError("the app goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager so later tests run normally.
            System.setSecurityManager(before);
        }
        // Exiting leaves PRIVACY_POLICY unset.
        assertFalse(prefs().getBoolean("PRIVACY_POLICY", false));
    }

    @Test
    public void whatsNewShowsAfterAnUpgradeAndDontShowAgainRemovesIt() {
        // On a fresh install the app stamps the current version, 52, and writes no WHATS_NEW
        // entry.
        assertEquals("a fresh install only stamps", 52, prefs().getInt(string(R.string.current_version_key), 0));
        assertFalse(prefs().contains("WHATS_NEW"));
        acceptPrivacyPolicy();
        // Storing 50 makes the next start look like an upgrade, which starts WhatsNewDialog.
        prefs().edit().putInt(string(R.string.current_version_key), 50).commit();
        MainActivity main = startMain().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WhatsNewDialog.class.getName(), next.getComponent().getClassName());

        // Builds the dialog activity from the started intent so its views can be driven.
        WhatsNewDialog dialog = Robolectric.buildActivity(WhatsNewDialog.class, next).setup().get();
        String shown = ((TextView) dialog.findViewById(R.id.whats_new_text)).getText().toString();
        assertTrue(shown, shown.contains("Version 3.60:") && shown.contains("Fixes and improvements"));
        dialog.findViewById(R.id.not_show_again).performClick();
        dialog.findViewById(R.id.ok_button).performClick();
        // With not_show_again set, OK removes WHATS_NEW, finishes the activity and leaves the
        // version at 52.
        assertFalse(prefs().contains("WHATS_NEW"));
        assertTrue(dialog.isFinishing());
        assertEquals(52, prefs().getInt(string(R.string.current_version_key), 0));
    }

    @Test
    public void savedOrientationAndLanguageApplyOnResume() {
        acceptPrivacyPolicy();
        ActivityController<MainActivity> controller = startMain();
        prefs().edit().putString(string(R.string.pref_orientation_key), "2").commit();
        // Settings apply on resume; orientation "2" maps to landscape.
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        // Orientation is set back to "0" before the language step.
        prefs().edit().putString(string(R.string.pref_orientation_key), "0").commit();

        MainActivity before = controller.get();
        prefs().edit().putString(string(R.string.pref_language_key), "de").commit();
        controller.pause().resume();
        // A changed language makes resume recreate the activity, so controller.get() returns a new
        // instance.
        waitFor("the recreated screen", () -> controller.get() != before);
        assertEquals("de", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void migrationRunsTheStepsOfTheStoredVersionAndStamps() {
        acceptPrivacyPolicy();
        int notes = insertScript("Notes", "a");
        // Two scripts share the name Notes and one is named untitled, so the database steps have
        // names to rewrite.
        insertScript("Notes", "b");
        insertScript("untitled", "c");
        onDisk(() -> {
            // Settings linked to the first Notes script, for the migration steps to convert.
            ScriptSettings settings = new ScriptSettings(1, 40, 30, 80, 50);
            settings.scriptId = notes;
            return AppDatabase.getInstance().getScriptSettingsDao().insert(settings);
        });
        // Version 20 makes the steps after it run. Scroll speed is stored as 2.4, text size as the
        // string "24", and ORIENTATION_KEY is set.
        prefs().edit().putInt(string(R.string.current_version_key), 20)
                .putFloat(string(R.string.pref_scroll_speed_key), 2.4f)
                .putString(string(R.string.pref_text_size_key), "24")
                .putString("ORIENTATION_KEY", "1").commit();
        startMain();

        // Migration stamps version 52, stores 200 for the speed and the float 24 for the text
        // size, and removes ORIENTATION_KEY.
        assertEquals(52, prefs().getInt(string(R.string.current_version_key), 0));
        assertEquals(200f, prefs().getFloat(string(R.string.pref_scroll_speed_key), 0), 0);
        assertEquals(24f, prefs().getFloat(string(R.string.pref_text_size_key), 0), 0);
        assertFalse(prefs().contains("ORIENTATION_KEY"));
        // The database steps run asynchronously. The second Notes becomes Notes-1 and untitled
        // becomes "untitled 1".
        waitFor("the database steps", () -> storedScripts().stream().map(s -> s.name).sorted().toList()
                .equals(List.of("Notes", "Notes-1", "untitled 1")));
        ScriptSettings settings = onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).get(0);
        // The settings row is expected to hold step 333 and lineSpacing 2 after the steps.
        assertEquals(333, settings.step);
        assertEquals(2, settings.lineSpacing);
    }

    @Test
    public void firstStartTipShowsOnTheListAndGoesOnTap() {
        acceptPrivacyPolicy();
        insertScript("Speech", "Good evening");
        MainActivity main = startMain().get();
        waitFor("the row", () -> rowTitles(main).size() == 1);
        // Gives the tip time to appear over the list.
        idle(1000);
        String swipeLeft = string(R.string.tip_swipe_left);
        assertTrue(texts(main).contains(swipeLeft));
        // Tips show one at a time; the swipe-right tip waits for the first one to go.
        assertFalse("the next tip waits", texts(main).contains(string(R.string.tip_swipe_right)));

        View text = main.getWindow().getDecorView().findViewById(R.id.tip_text);
        ViewParent bubble = text.getParent();
        while (!(bubble instanceof y3.a_2.j_2)) bubble = bubble.getParent();
        ((View) bubble).performClick();
        idle(1000);
        assertFalse(texts(main).contains(swipeLeft));
        assertTrue(texts(main).contains(string(R.string.tip_swipe_right)));
        // Dismissing the tip records SWIPE_LEFT in BaseApp.tipsPrefs, and the next tip then shows.
        assertNotNull(BaseApp.tipsPrefs.getAll().get("SWIPE_LEFT"));
    }
}
