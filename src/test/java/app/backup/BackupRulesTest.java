/*
 * Drives RecoveryActivity under Robolectric through its folder picker. pick clicks the select
 * button, returns a tree Uri as the picker result, and waits until to_backup is visible. The tests
 * check what a pick creates in an empty folder and in a folder from an earlier backup, and that
 * the screen stays on page 0 asking for a folder when none is stored or the stored one was
 * deleted. They also check that a failed second pick clears the runner's ready flag while queued
 * tasks still end, and that a backup into a vanished folder reports failure without closing the
 * screen.
 */
package app.backup;

import static com.bravovel.elegantteleprompter.BackupTest.purpose;
import static com.bravovel.elegantteleprompter.BackupTest.recovery;
import static com.bravovel.elegantteleprompter.BackupTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.FolderProvider;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseApp;

/** The folder rules of the recovery screen: which folder a pick gives, and a folder that is missing or gone. */
public class BackupRulesTest extends AppTestBase {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void pick(RecoveryActivity recovery, Uri tree) {
        recovery.findViewById(R.id.select_backup_button).performClick();
        // The result goes back with the intent the button started, so the activity receives it for
        // its own request.
        shadowOf(recovery).receiveResult(shadowOf(recovery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(tree));
        // pick returns only after to_backup is visible, so the checks that follow see the finished
        // folder load.
        waitFor("the folder loads", () -> recovery.findViewById(R.id.to_backup).getVisibility() == View.VISIBLE);
    }

    static boolean asksForAFolder(RecoveryActivity recovery) {
        // Searches all the text on screen as collected by texts, so the prompt counts wherever it
        // is shown.
        return texts(recovery).toString().contains(recovery.getString(R.string.select_backup_folder_first));
    }

    @Test
    public void anEmptyFolderOrAnEarlierBackupIsUsedAsItIs() throws Exception {
        File empty = tmp.newFolder("Empty");
        pick(recovery(purpose(0)), FolderProvider.register(empty));
        // An empty folder gets the .elegant_teleprompter file and the specific-settings directory
        // directly inside it, with no elegant-teleprompter subfolder, and SUB_DIR is stored as
        // false.
        assertTrue(new File(empty, ".elegant_teleprompter").isFile() && new File(empty, "specific-settings").isDirectory());
        assertFalse(new File(empty, "elegant-teleprompter").exists());
        assertFalse(BaseApp.prefs.getBoolean("SUB_DIR", true));

        File earlier = tmp.newFolder("Earlier");
        // The existing .elegant_teleprompter file and a script file make this the earlier-backup
        // case. The folder is used in place, shown as the current folder, and stored as TREE_URI.
        write(new File(earlier, ".elegant_teleprompter"), "");
        write(new File(earlier, "Intro.txt"), "Hello.");
        Uri tree = FolderProvider.register(earlier);
        RecoveryActivity recovery = recovery(purpose(0));
        pick(recovery, tree);
        assertTrue(texts(recovery).toString().contains("Current folder: Earlier"));
        assertTrue(new File(earlier, "specific-settings").isDirectory());
        assertFalse(new File(earlier, "elegant-teleprompter").exists());
        assertEquals(tree.toString(), BaseApp.prefs.getString("TREE_URI", null));
        assertFalse(BaseApp.prefs.getBoolean("SUB_DIR", true));
    }

    @Test
    public void withoutAUsableFolderTheScreenAsksForOne() throws Exception {
        // With no folder stored, the screen opens on page 0 showing the select-folder prompt, and
        // the backup button on page 1 is disabled.
        RecoveryActivity fromMenu = recovery(purpose(1));
        assertEquals(0, fromMenu.pager.getCurrentItem());
        assertTrue(asksForAFolder(fromMenu));
        fromMenu.pager.setCurrentItem(1, false);
        waitFor("the backup page", () -> fromMenu.findViewById(R.id.backup_button) != null);
        assertFalse(fromMenu.findViewById(R.id.backup_button).isEnabled());

        File gone = tmp.newFolder("Gone");
        BaseApp.prefs.edit().putString("TREE_URI", FolderProvider.register(gone).toString()).commit();
        // Deleting the folder after storing its Uri leaves a TREE_URI that points at nothing. The
        // reopened screen must show the access-error toast and stay open on page 0.
        assertTrue(gone.delete());
        RecoveryActivity reopened = recovery(purpose(1));
        waitFor("the error", () -> "Can't access the backup folder".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, reopened.pager.getCurrentItem());
        assertTrue(asksForAFolder(reopened));
        assertFalse(reopened.isFinishing());
    }

    @Test
    public void aFailedSecondPickLeavesNoFolderReadyAndATaskQueuedBeforeItStillEnds() throws Exception {
        RecoveryActivity recovery = recovery(purpose(0));
        pick(recovery, FolderProvider.register(tmp.newFolder("First")));
        // The runner is kept from the first pick, so the same object can be checked after the
        // failed second pick.
        RecoveryTaskRunner manager = recovery.viewModel.manager;
        assertTrue(manager.backupManager.ready);

        File gone = tmp.newFolder("Gone");
        Uri goneTree = FolderProvider.register(gone);
        assertTrue(gone.delete());
        recovery.findViewById(R.id.select_backup_button).performClick();
        shadowOf(recovery).receiveResult(shadowOf(recovery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(goneTree));
        waitFor("the error", () -> "Can't access the backup folder".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(manager.backupManager.ready);

        // running is set by hand to stand for a queued task; each task must reset it to false even
        // though no folder is ready.
        manager.running = true;
        new ImportTask(manager).run();
        assertFalse(manager.running);
        manager.running = true;
        new ResyncTask(manager, new ArrayList<>()).run();
        assertFalse(manager.running);
    }

    @Test
    public void backupReportsFailureWhenTheFolderIsGone() throws Exception {
        File folder = tmp.newFolder("Backups");
        insertScript("Opening speech", "Good evening, everyone.");
        RecoveryActivity recovery = recovery(purpose(0));
        pick(recovery, FolderProvider.register(folder));
        recovery.findViewById(R.id.to_backup).performClick();
        waitFor("the backup page", () -> recovery.findViewById(R.id.backup_button) != null);
        assertTrue(recovery.findViewById(R.id.backup_button).isEnabled());

        // Deleting the temporary root removes a folder that existed when it was picked, so the
        // enabled backup button is pressed with nothing behind it.
        tmp.delete();
        recovery.findViewById(R.id.backup_button).performClick();
        waitFor("backup failed", () -> "Backup failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recovery.isFinishing());
    }
}
