/*
 * Drives backup and restore end to end through the app's activities under Robolectric, using a
 * temporary folder that FolderProvider exposes as a document tree. Each test writes backup files
 * and settings JSON into that folder or inserts scripts, records the picked folder in preferences,
 * and opens the screen the user would reach. It then checks the files on disk, the database rows
 * and the texts shown. The restore tests share restoreUpToTheConflicts, which stops at the
 * conflicts request and keeps the recovery activity and that request in fields. This lets each
 * test finish or cancel the conflicts screen and pass its result back.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.conflicts.ConflictsActivity;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.base.BaseApp;
import app.conflicts.ConflictHolder;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;

/** The backup jobs from the app's own entries: pick the folder, back up, restore, resolve conflicts. */
public class BackupTest extends AppTestBase {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File folder;
    /**
     * The URI the app receives when this folder is picked; it is registered anew before each test.
     */
    Uri tree;

    /**
     * Matches new ScriptSettings(2, 3, 40, 80, 1) field for field (lineSpacing, step, textSize,
     * width, focus). This is the content a script's settings file is expected to hold.
     */
    static final String SETTINGS_JSON = "{\"lineSpacing\":2,\"step\":3,\"textSize\":40,\"width\":80,\"focus\":1}";

    @Before
    public void storage() throws Exception {
        folder = tmp.newFolder("Backups");
        tree = FolderProvider.register(folder);
        // Accepted up front so the activities start as they would for a returning user.
        acceptPrivacyPolicy();
    }

    @After
    public void resetStatics() {
        // ConflictHolder.scripts is static and would otherwise carry a restore's pending conflicts
        // into the next test.
        ConflictHolder.scripts = null;
    }

    public static RecoveryActivity recovery(Intent intent) {
        RecoveryActivity activity = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Intent purpose(int purpose) {
        // Builds an intent that carries only the "PURPOSE" extra. The tests use 0 to open the
        // recovery screen on the page that shows the folder.
        return new Intent().putExtra("PURPOSE", purpose);
    }

    /** The folder was picked on an earlier visit. */
    void folderPicked() {
        // With SUB_DIR false, the scripts sit directly in the picked folder, which is where these
        // tests write and read them. Picking through the screen instead stores true and uses a
        // subfolder.
        BaseApp.prefs.edit().putString("TREE_URI", tree.toString()).putBoolean("SUB_DIR", false).commit();
    }

    public static void write(File file, String text) throws Exception {
        // Creates missing parent folders such as specific-settings.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static ScriptItem script(String title) {
        List<ScriptItem> all = onDisk(() -> AppDatabase.getInstance().getScriptDao().getAllScripts());
        // Returns the first script with exactly this title, or null if there is none.
        for (ScriptItem item : all) if (item.name.equals(title)) return item;
        return null;
    }

    static ScriptSettings settingsOf(int scriptId) {
        for (ScriptSettings s : onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()))
            if (s.scriptId == scriptId) return s;
        return null;
    }

    @Test
    public void pickingTheFolderFromSettingsStoresItAndReopeningFindsIt() throws Exception {
        // The folder already holds a file that is not a backup when it is picked.
        write(new File(folder, "holiday.jpg"), "x");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        prefs.findPreference(settings.getString(R.string.backup_restore_key)).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), opened.getComponent().getClassName());
        RecoveryActivity recovery = recovery(opened);

        recovery.findViewById(R.id.select_backup_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(recovery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        // Answers the folder-picker request as the system picker would, returning the registered
        // tree URI.
        shadowOf(recovery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));

        File root = new File(folder, "elegant-teleprompter");
        // The folder is prepared in the background, so the screen text is polled.
        waitFor("the folder shows", () -> texts(recovery).toString().contains("Current folder: elegant-teleprompter"));
        assertTrue(new File(root, ".elegant_teleprompter").isFile());
        assertTrue(new File(root, "specific-settings").isDirectory());
        assertEquals(tree.toString(), BaseApp.prefs.getString("TREE_URI", null));
        assertTrue(BaseApp.prefs.getBoolean("SUB_DIR", false));

        // A new recovery screen must find the same folder from the stored URI and subfolder flag
        // alone.
        RecoveryActivity again = recovery(purpose(0));
        waitFor("the folder is found again", () -> texts(again).toString().contains("Current folder: elegant-teleprompter"));
    }

    @Test
    public void backupFromTheMainMenuWritesEachScriptAndItsSettings() throws Exception {
        int id = insertScript("Opening speech", "Good evening, everyone.");
        onDisk(() -> { ScriptSettings s = new ScriptSettings(2, 3, 40, 80, 1); s.scriptId = id; return AppDatabase.getInstance().getScriptSettingsDao().insert(s); });
        // The existing settings file is longer than the new JSON. The exact comparison below
        // therefore fails unless backup replaces the whole file.
        write(new File(folder, "specific-settings/Opening speech"), SETTINGS_JSON + " and an older backup's longer tail");
        folderPicked();
        MainActivity main = startMain().get();

        shadowOf(main).clickMenuItem(R.id.action_backup);
        RecoveryActivity recovery = recovery(shadowOf(main).getNextStartedActivity());

        // Backup runs in the background and reports through a toast, so the toast is polled.
        waitFor("backup completed", () -> "Backup completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Good evening, everyone.", read(new File(folder, "Opening speech.txt")));
        assertEquals(SETTINGS_JSON, read(new File(folder, "specific-settings/Opening speech")));
        assertTrue(new File(folder, ".elegant_teleprompter").isFile());
        List<String> shown = texts(recovery);
        // The screen lists the backed-up script's title together with "1".
        assertTrue(shown.toString(), shown.contains("Opening speech") && shown.contains("1"));
        // The recovery screen closes itself once a backup started from the menu is done.
        assertTrue(recovery.isFinishing());
    }

    RecoveryActivity recovery;
    ShadowActivity.IntentForResult conflictsRequest;

    /**
     * Restores, from the restore page's own start step, a backup holding a new script, one the device
     * has with the same content and one it has with other content; waits for the conflicts screen.
     */
    void restoreUpToTheConflicts() throws Exception {
        write(new File(folder, "Intro.txt"), "Hello from the backup.");
        write(new File(folder, "specific-settings/Intro"), SETTINGS_JSON);
        write(new File(folder, "Same.txt"), "Unchanged words.");
        write(new File(folder, "specific-settings/Same"), SETTINGS_JSON);
        write(new File(folder, "Clash.txt"), "The backup's words.");
        write(new File(folder, "specific-settings/Clash"), SETTINGS_JSON);
        insertScript("Same", "Unchanged words.");
        insertScript("Clash", "This device's words.");
        folderPicked();
        recovery = recovery(purpose(0));
        // to_backup becomes visible only after the stored folder has loaded.
        waitFor("the folder loads", () -> recovery.findViewById(R.id.to_backup).getVisibility() == View.VISIBLE);
        recovery.findViewById(R.id.to_backup).performClick();
        waitFor("the backup page", () -> recovery.findViewById(R.id.next_button) != null);
        recovery.findViewById(R.id.next_button).performClick();
        waitFor("the restore page", () -> recovery.findViewById(R.id.restore_button) != null);

        assertTrue(recovery.findViewById(R.id.restore_button).isEnabled());
        // Restoring through the button shows the pro-feature message. The test checks that
        // message, dismisses it, and starts the restore itself with startStep(2) on the view
        // model.
        recovery.findViewById(R.id.restore_button).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(recovery.getString(R.string.pro_message_feature), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        recovery.viewModel.startStep(2);
        // peek leaves the request in the queue so that the following get can take it.
        waitFor("the conflicts screen", () -> shadowOf(recovery).peekNextStartedActivityForResult() != null);
        conflictsRequest = shadowOf(recovery).getNextStartedActivityForResult();
    }

    @Test
    public void restoreAddsNewScriptsUpdatesSettingsAndListsConflicts() throws Exception {
        restoreUpToTheConflicts();

        assertEquals(ConflictsActivity.class.getName(), conflictsRequest.intent.getComponent().getClassName());
        // Intro was not on the device, so it is added with its content and settings.
        assertEquals("Hello from the backup.", script("Intro").content);
        assertEquals(new ScriptSettings(2, 3, 40, 80, 1), settingsOf(script("Intro").id));
        // Same had identical content, so only its settings come from the backup.
        assertEquals(new ScriptSettings(2, 3, 40, 80, 1), settingsOf(script("Same").id));
        // Clash differs, so until the conflict is resolved it keeps the device's words and gets no
        // settings.
        assertEquals("This device's words.", script("Clash").content);
        assertNull(settingsOf(script("Clash").id));
        // Three scripts in all: Intro is added, and Same and Clash are not duplicated.
        assertEquals(3, onDisk(() -> AppDatabase.getInstance().getScriptDao().getAllScripts()).size());
    }

    static ConflictsActivity conflicts(Intent intent) {
        ConflictsActivity activity = Robolectric.buildActivity(ConflictsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static CompoundButton box(ConflictsActivity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.conflicts_list);
        // getChildAt counts the rows attached to the list, so row 0 is the first conflict shown;
        // Clash is the only one here.
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void replacingAConflictGivesTheScriptTheBackupsContentAndSettings() throws Exception {
        restoreUpToTheConflicts();
        ConflictsActivity screen = conflicts(conflictsRequest.intent);

        assertTrue(texts(screen).contains("Clash"));
        // Finish stays disabled until a choice is made for the conflict.
        assertFalse(screen.findViewById(R.id.finish).isEnabled());
        box(screen, 0, R.id.replace).performClick();
        assertTrue(screen.findViewById(R.id.finish).isEnabled());
        screen.findViewById(R.id.finish).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Hands the conflicts screen's result back to the recovery screen, which then continues
        // the restore.
        shadowOf(recovery).receiveResult(conflictsRequest.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        waitFor("restore completed", () -> "Restore completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The backup's words.", script("Clash").content);
        assertEquals(new ScriptSettings(2, 3, 40, 80, 1), settingsOf(script("Clash").id));
    }

    @Test
    public void cancellingTheConflictsLeavesTheScriptsAsTheyWere() throws Exception {
        restoreUpToTheConflicts();
        ConflictsActivity screen = conflicts(conflictsRequest.intent);

        box(screen, 0, R.id.replace).performClick();
        screen.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A cancelled result carries no data, so null is passed as the intent.
        shadowOf(recovery).receiveResult(conflictsRequest.intent, Activity.RESULT_CANCELED, null);

        waitFor("restore completed", () -> "Restore completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This device's words.", script("Clash").content);
        assertNull(settingsOf(script("Clash").id));
        // Cancelling also clears the pending conflicts.
        assertNull(ConflictHolder.scripts);
    }
}
