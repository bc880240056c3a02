/*
 * Drives the script editor, CreateScriptActivity, and the dialog that opens it, checking what the
 * user sees against the rows that end up stored. The static helpers at the top open the editor,
 * save through its menu item, and read scripts and script-label links back through onDisk. The
 * tests use those helpers to seed rows, act on views and compare results. Files reach the editor
 * in two steps: the Picker provider and pick pair a content URI with bytes, and chooseFile answers
 * the dialog's content request with that URI. Several tests recreate the editor or hold the disk
 * executor to check that work survives recreation and that results arriving late still land.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.create_script.CreateScriptActivity;
import com.bravovel.elegantteleprompter.create_script.CreateScriptDialog;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import app.base.AppExecutors;
import app.base.BaseApp;
import app.scripts2.IntTriple;
import app.scripts2.Label;
import app.scripts2.ScriptItem;

public class EditorTest extends AppTestBase {

    /**
     * Builds and sets up the editor, then waits until its chip manager's loadLatch reaches zero,
     * so labels and chips are loaded before a test edits anything. A test that must act before the
     * labels arrive builds the activity itself instead.
     */
    static CreateScriptActivity open(Intent intent) {
        CreateScriptActivity editor = Robolectric.buildActivity(CreateScriptActivity.class, intent).setup().get();
        waitFor("labels", () -> editor.chipManager.loadLatch.getCount() == 0);
        return editor;
    }

    /**
     * Explicit intent for a new, empty script; tests add extras such as script_id to open a stored
     * one instead.
     */
    static Intent editorIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), CreateScriptActivity.class);
    }

    static void save(CreateScriptActivity editor) {
        // Asserting first makes a disabled save item fail here with a clear message, not later as
        // a timeout in the wait below.
        assertTrue("save enabled", editor.saveMenuItem.isEnabled());
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The save counts as finished only once the latest toast carries saved_successfully.
        waitFor("saved", () -> editor.getString(R.string.saved_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    public static List<ScriptItem> scripts() {
        // Tests count rows with this list, so a save that inserts where it should update shows up
        // as an extra entry.
        return onDisk(() -> AppDatabase.getInstance().getScriptDao().getAllScripts());
    }

    public static int label(String name) {
        // Inserts a label with id 0 and returns the id of the new row. The cast first unboxes the
        // Long that onDisk returns, then narrows it to int.
        return (int) (long) onDisk(() -> AppDatabase.getInstance().getLabelDao().insert(new Label(0, 0xFF3366CC, name)));
    }

    public static void link(int labelId, int scriptId) {
        // The lambda returns null only because onDisk expects a value back.
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().insertScriptLabel(new IntTriple(labelId, scriptId)); return null; });
    }

    /** The label ids linked to a script, read straight from the table. */
    public static Set<Integer> labelsOf(int scriptId) {
        return onDisk(() -> {
            Set<Integer> ids = new TreeSet<>();
            // Reads scripts_labels with raw SQL, so the check covers the stored rows themselves.
            // Collecting into a set collapses duplicate rows and lets Set.of comparisons ignore
            // order.
            try (Cursor c = AppDatabase.getInstance().query("SELECT label_id FROM scripts_labels WHERE script_id = ?", new Object[]{scriptId})) {
                while (c.moveToNext()) ids.add(c.getInt(0));
            }
            return ids;
        });
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as work posted by clicks and
        // dialog dismissals.
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the dialog that shows last. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling after the click makes sure the button's effects, such as finishing or saving,
        // have happened before the test checks them.
        idle();
    }

    static boolean upgradeShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The upgrade dialog is recognised by the pro_version text anywhere in its view tree. It
        // must also still be showing, so a dismissed earlier dialog does not count.
        return dialog.isShowing() && viewWithText(dialog.getWindow().getDecorView(), dialog.getContext().getString(R.string.pro_version)) != null;
    }

    static List<String> chips(CreateScriptActivity editor) {
        List<String> texts = new ArrayList<>();
        // Collects the chip texts in group order. Tests compare them as lists, or as TreeSets
        // where order does not matter.
        for (int i = 0; i < editor.chipGroup.getChildCount(); i++)
            texts.add(((TextView) editor.chipGroup.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void newScriptFromTheAddButtonIsSavedUnderTheCurrentLabelAndListed() {
        int work = label("Work");
        acceptPrivacyPolicy();
        // commit writes synchronously, so CURRENT_LABEL_KEY is stored before MainActivity starts
        // and reads it.
        BaseApp.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("CURRENT_LABEL_KEY", work).commit();
        MainActivity main = startMain().get();
        main.findViewById(R.id.fab).performClick();
        CreateScriptDialog dialog = started(CreateScriptDialog.class, main).get();
        dialog.findViewById(R.id.new_script_button).performClick();
        CreateScriptActivity editor = started(CreateScriptActivity.class, dialog).get();
        // The editor suggests the current label as its only chip, and save stays disabled while
        // nothing has been typed.
        waitFor("suggested label chip", () -> chips(editor).equals(List.of("Work")));
        assertFalse(editor.saveMenuItem.isEnabled());

        editor.titleText.setText("Keynote");
        editor.contentText.setText("Hello, everyone.");
        save(editor);

        List<ScriptItem> stored = scripts();
        assertEquals(1, stored.size());
        assertEquals("Keynote", stored.get(0).name);
        // The new script is linked to label id 1 as well as to Work. waitFor lets links written
        // after the toast still count.
        waitFor("links", () -> labelsOf(stored.get(0).id).equals(Set.of(1, work)));
        MainActivity back = startMain().get();
        // A freshly started MainActivity must list the new title.
        waitFor("listed", () -> texts(back).contains("Keynote"));
    }

    @Test
    public void takenTitleBlocksSaveAndBlankTitleIsSavedAsTheFirstFreeUntitled() {
        insertScript("Keynote", "a");
        insertScript("Untitled 1", "b");
        CreateScriptActivity editor = open(editorIntent());
        editor.contentText.setText("Some words.");
        // "KEYNOTE" clashes with the stored "Keynote", so the title check ignores case. The
        // warning shows and save stays disabled.
        editor.titleText.setText("KEYNOTE");
        waitFor("warning", () -> editor.findViewById(R.id.title_already_exists).getVisibility() == View.VISIBLE);
        assertFalse(editor.saveMenuItem.isEnabled());

        editor.titleText.setText("");
        editor.onBackPressed();
        // With a blank title, back opens the discard dialog, and its negative button saves and
        // finishes instead of discarding. "Untitled 1" is taken, so the script is stored as
        // "untitled 2" in lower case. The total of 3 is the two seeded scripts plus this one.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        waitFor("saved", () -> scripts().size() == 3);
        assertTrue(scripts().stream().anyMatch(s -> s.name.equals("untitled 2") && s.content.equals("Some words.")));
    }

    @Test
    public void storedScriptOpensFilledAndSavingUpdatesItsRow() {
        int id = insertScript("Keynote", "Hello.");
        link(label("Work"), id);
        // The titles arrive after the text is filled in (the disk thread is held until then).
        CountDownLatch hold = new CountDownLatch(1);
        AppExecutors.getInstance().diskIo.execute(() -> { try { hold.await(); } catch (InterruptedException ignored) { } });
        CreateScriptActivity editor;
        try {
            editor = Robolectric.buildActivity(CreateScriptActivity.class, editorIntent().putExtra("script_id", id)).setup().get();
            waitFor("filled", () -> editor.contentText.getText().toString().equals("Hello."));
        } finally {
            // Releasing in finally means a failing wait still frees the parked task, instead of
            // holding the disk thread for the rest of the run.
            hold.countDown();
        }
        waitFor("chips", () -> chips(editor).equals(List.of("Work")));
        assertEquals("Keynote", editor.titleText.getText().toString());
        // Text loaded from a stored script counts as unedited: save is disabled, and
        // confirmDiscardChanges returns true so the editor can leave at once.
        assertFalse("nothing edited yet", editor.saveMenuItem.isEnabled());
        assertTrue(editor.confirmDiscardChanges());

        editor.contentText.setText("Hello again.");
        save(editor);
        List<ScriptItem> stored = scripts();
        // Saving an opened script updates its row: there is still one script, now with the new
        // content.
        assertEquals(1, stored.size());
        assertEquals("Hello again.", stored.get(0).content);
    }

    @Test
    public void labelChipsChooseLabelsThatAreLinkedOnSaveAndCreatingOneFollowsTheGate() {
        label("Work");
        CreateScriptActivity editor = open(editorIntent());
        // With no label chosen, the group holds a single "Add label" chip. Clicking it opens the
        // chooser sheet tagged labels_chooser.
        waitFor("add chip", () -> chips(editor).equals(List.of("Add label")));
        editor.chipGroup.getChildAt(0).performClick();
        waitFor("chooser", () -> editor.getSupportFragmentManager().findFragmentByTag("labels_chooser") != null);
        DialogFragment chooser = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("labels_chooser");
        View sheet = chooser.requireView();

        // One custom label: a second can be created.
        sheet.findViewById(R.id.create_new_label).performClick();
        waitFor("create sheet", () -> editor.getSupportFragmentManager().findFragmentByTag("create_label") != null);
        View create = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("create_label")).requireView();
        ((TextView) create.findViewById(R.id.new_label_name)).setText("Home");
        waitFor("done enabled", () -> create.findViewById(R.id.done).isEnabled());
        create.findViewById(R.id.done).performClick();
        RecyclerView list = sheet.findViewById(R.id.labels_list);
        // The list is measured and laid out on each try so its rows exist as views that
        // viewWithText can find.
        waitFor("new label listed", () -> { list.measure(0, 0); list.layout(0, 0, 1000, 2000); return viewWithText(list, "Home") != null; });

        // Two custom labels: a third is behind the upgrade dialog.
        sheet.findViewById(R.id.create_new_label).performClick();
        // Idling lets the click's dialog appear before upgradeShown inspects the latest dialog.
        idle();
        assertTrue(upgradeShown());
        ShadowDialog.getLatestDialog().dismiss();

        ((View) viewWithText(list, "Home").getParent()).performClick();
        ((View) viewWithText(list, "Work").getParent()).performClick();
        // Clicking a row's parent (the row item, not its text) toggles that label. Applying then
        // turns Home and Work into chips.
        sheet.findViewById(R.id.apply_labels).performClick();
        waitFor("chips", () -> new TreeSet<>(chips(editor)).equals(new TreeSet<>(List.of("Home", "Work"))));

        editor.titleText.setText("Keynote");
        editor.contentText.setText("Hello.");
        save(editor);
        int id = scripts().get(0).id;
        // Three links: one more than the two chosen chips, like the extra label id 1 in the first
        // test.
        waitFor("links", () -> labelsOf(id).size() == 3);
    }

    @Test
    public void discardGuardAsksAndKeepsEditingOrDiscards() {
        CreateScriptActivity editor = open(editorIntent());
        assertTrue("nothing typed: leaves at once", editor.confirmDiscardChanges());
        editor.titleText.setText("Draft");
        editor.onBackPressed();
        // The neutral button keeps the editor open with the draft intact.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(editor.isFinishing());

        // The toolbar's home item goes through the same guard. The positive button discards, so no
        // script is stored.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        assertEquals(0, scripts().size());
    }

    /** A document picker's provider: the type comes from the name, the bytes from the test. */
    public static class Picker extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static Uri pick(String name, byte[] bytes) {
        // Registers the provider under the authority picker, so getType answers for the URIs built
        // below.
        Robolectric.setupContentProvider(Picker.class, "picker");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // docx maps to the dialog's own MIME_TYPES[1], so the reported type matches one the dialog
        // lists.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx", CreateScriptDialog.MIME_TYPES[1]);
        // Uri.encode keeps the whole name in one path segment: "Q3 speech.v2.txt" becomes
        // "Q3%20speech.v2.txt", and the last dot still gives the extension txt.
        Uri uri = Uri.parse("content://picker/" + Uri.encode(name));
        // The content resolver's shadow serves these bytes for this URI. A later pick with the
        // same name registers new bytes, which the recreation test relies on.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        return uri;
    }

    static CreateScriptDialog chooseFile(Uri uri) {
        CreateScriptDialog dialog = Robolectric.buildActivity(CreateScriptDialog.class).setup().get();
        dialog.findViewById(R.id.import_script_button).performClick();
        // The import button must ask for ACTION_GET_CONTENT. receiveResult answers with RESULT_OK
        // and the URI, as a document picker would.
        Intent request = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(dialog).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        return dialog;
    }

    @Test
    public void importedTextFileFillsTitleFromItsNameAndContent() {
        CreateScriptDialog dialog = chooseFile(pick("Q3 speech.v2.txt", "Ladies and gentlemen".getBytes(StandardCharsets.UTF_8)));
        CreateScriptActivity editor = started(CreateScriptActivity.class, dialog).get();
        waitFor("filled", () -> editor.contentText.getText().toString().equals("Ladies and gentlemen"));
        // The title is the file name minus its last extension only, so "Q3 speech.v2.txt" gives
        // "Q3 speech.v2" with the inner dot kept.
        assertEquals("Q3 speech.v2", editor.titleText.getText().toString());
        save(editor);
        assertEquals("Q3 speech.v2", scripts().get(0).name);
    }

    @Test
    public void importErrorsShowTheirMessageAndDocxIsBehindTheUpgradeDialog() throws Exception {
        // A pdf is refused with a toast, a name without an extension gets its own error, and docx
        // opens the upgrade dialog without starting the editor.
        CreateScriptDialog dialog = chooseFile(pick("slides.pdf", new byte[0]));
        assertTrue(ShadowToast.showedToast(dialog.getString(R.string.file_type_not_supported)));
        chooseFile(pick("notes", new byte[0]));
        assertTrue(ShadowToast.showedToast(dialog.getString(R.string.no_extension_error)));
        chooseFile(pick("report.docx", new byte[0]));
        assertTrue(upgradeShown());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.txt");
        Files.write(file.toPath(), new byte[]{(byte) 0xC3, (byte) 0x28});
        // Opening, through ACTION_VIEW, a file whose two bytes the editor cannot take as text
        // closes the editor with wrong_file_format.
        CreateScriptActivity editor = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        waitFor("closed", editor::isFinishing);
        assertTrue(ShadowToast.showedToast(editor.getString(R.string.wrong_file_format)));
    }

    @Test
    public void sharedFileThatCannotBeReadAsksForTheReadPermissionAndClosesWhenDenied() {
        Uri uri = pick("notes.txt", new byte[0]);
        // Opening the stream throws SecurityException, which makes the editor request a permission
        // with request code 10. Denying it finishes the editor with permission_needed.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> { throw new SecurityException(); });
        CreateScriptActivity editor = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)).setup().get();
        waitFor("permission asked", () -> shadowOf(editor).getLastRequestedPermission() != null);
        assertEquals(10, shadowOf(editor).getLastRequestedPermission().requestCode);
        editor.onRequestPermissionsResult(10, shadowOf(editor).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileWaitingForThePermissionIsImportedByTheEditorRecreatedMeanwhile() {
        Uri uri = pick("notes.txt", new byte[0]);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> { throw new SecurityException(); });
        ActivityController<CreateScriptActivity> controller = Robolectric.buildActivity(CreateScriptActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)).setup();
        waitFor("permission asked", () -> shadowOf(controller.get()).getLastRequestedPermission() != null);
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        // The permission answer goes to the recreated editor, after pick has made the same URI
        // readable. The import still completes, so the pending URI survives recreation.
        CreateScriptActivity again = controller.recreate().get();
        pick("notes.txt", "Dear friends".getBytes(StandardCharsets.UTF_8));
        again.onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("filled", () -> again.contentText.getText().toString().equals("Dear friends"));
    }

    @Test
    public void recreatedEditorKeepsTheSavedScriptSoTheNextSaveUpdatesIt() {
        ActivityController<CreateScriptActivity> controller =
                Robolectric.buildActivity(CreateScriptActivity.class, editorIntent()).setup();
        CreateScriptActivity editor = controller.get();
        editor.titleText.setText("Keynote");
        editor.contentText.setText("Hello.");
        save(editor);
        // The recreated editor carries the saved script over, so the second save updates it: still
        // one row, with the new content.
        waitFor("stored", () -> editor.viewModel.script.persisted);
        CreateScriptActivity again = controller.recreate().get();
        // The recreated editor loads labels again, so the test waits on its own latch before
        // typing.
        waitFor("labels", () -> again.chipManager.loadLatch.getCount() == 0);
        again.contentText.setText("Hello again.");
        save(again);
        waitFor("updated", () -> scripts().get(0).content.equals("Hello again."));
        assertEquals(1, scripts().size());
    }

    @Test
    public void sharedTextOpensTheEditorFilledAndLeavesToTheMainScreen() {
        // A share fills the title from EXTRA_SUBJECT and the text from EXTRA_TEXT.
        CreateScriptActivity editor = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Toast").putExtra(Intent.EXTRA_TEXT, "To the couple!"));
        assertEquals("Toast", editor.titleText.getText().toString());
        assertEquals("To the couple!", editor.contentText.getText().toString());
        save(editor);
        waitFor("stored links observed", () -> editor.initialLabels != null);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // After the stored links are observed, back finishes without a discard dialog. Because the
        // editor was opened from a share, it starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewShowsTheInterstitialThenOpensOnTheEditedText() {
        // With consent granted, preview first shows a dialog, and nothing is started until that
        // dialog is dismissed.
        BaseApp.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("CONSENT_GRANTED", true).commit();
        CreateScriptActivity editor = open(editorIntent());
        editor.titleText.setText("Keynote");
        editor.contentText.setText("Hello, everyone.");
        assertTrue(editor.previewMenuItem.isEnabled());
        shadowOf(editor).clickMenuItem(R.id.action_preview);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        ad.dismiss();
        idle();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is opened with parent_key 2, and gets the text and title through prefs
        // rather than intent extras.
        assertEquals(2, preview.getIntExtra("parent_key", -1));
        assertEquals("Hello, everyone.", BaseApp.prefs.getString("content", null));
        assertEquals("Keynote", BaseApp.prefs.getString("title", null));
    }
}
