/*
 * Editor screen for one script. onCreate picks a source, loads it through SettingsRepository or a
 * file read on the disk executor, and hands the result to populateFromScript, which fills the
 * views and the ScriptViewModel. NoteEditor holds the save and preview menu states, and whichever
 * of onCreate and onCreateOptionsMenu runs second attaches the menu items. Label ids flow from the
 * view model's labelIdsState, the suggested label or the picker into selectedLabelIds, and
 * ChipManager draws them. A save inserts or updates on the disk executor, and
 * confirmDiscardChanges guards both back and up.
 */
package app.createscript;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import app.base.AppExecutors;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.base.UpgradeHelper;
import app.callbacks.ScriptHandlerCallback;
import app.chips.ChipManagerCallback;
import app.log.Logger;
import app.scripts2.FileReadTask;
import app.scripts2.Label;
import app.scripts2.ScriptItem;
import app.scripts2.SettingsRepository;
import app.scripts2.TaskRunnable;
import app.scripts2.UpdateRunnable;
import app.ui.UpgradeDialog;

import labels.CreateLabelFragment;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;

import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.google.android.material.chip.ChipGroup;

import textutil.TextChecks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Editor for a new or existing script. It can be opened with a stored script id, a file, shared
 * text, or a title and content. A recreated activity restores itself from the saved "script_id"
 * and "SELECTED_LABELS" entries instead of from the intent.
 */
public abstract class CreateScriptActivityBase extends BaseActivity implements SettingsRepository.SettingsListener, CheckableFragment.SelectionListener, CreateLabelFragment.CreateLabelListener {
    /**
     * Marks a script that has not been stored. It is the default for missing id extras and saved
     * state.
     */
    public static final int UNSET_VALUE = 0;
    public EditText titleText;
    public EditText contentText;
    public ChipGroup chipGroup;
    public ScriptViewModel viewModel;
    public SettingsRepository scriptRepository;
    /**
     * Created in onCreate after the views exist, and null before that, which onCreateOptionsMenu
     * checks.
     */
    public NoteEditor editorController;
    /**
     * Kept across recreation through the FILE_URI entry, so a permission result that arrives after
     * recreation can still import the file.
     */
    public Uri fileUri;
    /**
     * Set for ACTION_VIEW and ACTION_SEND intents. closeEditor then rebuilds the parent stack
     * before finishing.
     */
    public boolean openedExternally;
    public ChipManager chipManager;
    /**
     * Compared with selectedLabelIds in confirmDiscardChanges to detect label edits.
     */
    public HashSet initialLabels;
    /**
     * Null until a selection exists, and the discard check ignores labels while it is null.
     */
    public Set<Integer> selectedLabelIds;
    /**
     * Filled by onCreateOptionsMenu and handed to NoteEditor's menu states by whichever of
     * onCreateOptionsMenu and onCreate runs last.
     */
    public MenuItem saveMenuItem;
    public MenuItem previewMenuItem;

    @Override
    public final void onCreateLabel(int customLabelCount) {
        // A count of two or more shows the upgrade dialog and does not open the create-label
        // fragment.
        if (customLabelCount >= 2) {
            // For example, a count of 1 opens the fragment, while 2 shows the upgrade dialog.
            UpgradeDialog.showUpgradeDialog(this, R.string.pro_message_labels);
            return;
        }

        final Bundle args = new Bundle();
        args.putInt("MODE", 1);
        final CreateLabelFragment fragment = new CreateLabelFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "create_label");
    }

    // Loads the fileUri (intent).
    public final void loadFileUri(final Uri fileUri) {
        // The result is set to OK as soon as a file arrives, before the permission check or the
        // read has finished.
        setResult(Activity.RESULT_OK);
        // The URI is kept so onRequestPermissionsResult can import it once the permission is
        // granted.
        this.fileUri = fileUri;

        // File URIs below API 33 need the external storage permission; request it if missing.
        boolean hasPermission = true;
        // getScheme returns null for a relative URI, which skips the permission check and goes
        // straight to importFile.
        final String scheme = fileUri.getScheme();
        // Content URIs and devices below API 23 skip the runtime check. Below API 23 the
        // permission is granted at install.
        if (scheme != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && scheme.equals("file") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String READ_EXT_STORAGE_PERM = Manifest.permission.READ_EXTERNAL_STORAGE;
            // Only a file URI below API 33, from API 23 on, reaches this check.
            hasPermission = (ContextCompat.checkSelfPermission(this, READ_EXT_STORAGE_PERM) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                // Request code 10 must match the code checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{READ_EXT_STORAGE_PERM}, 10);
            }
        }
        if (!hasPermission) {
            // The import waits for the permission result. A denial shows a toast and finishes the
            // activity.
            return;
        }
        // This is reached at once for content URIs, from API 33 on, and when the permission is
        // already held. The read itself runs asynchronously.
        importFile(fileUri);
    }

    // Closes the editor, navigating up to the parent when opened from another app.
    public final void closeEditor() {
        if (this.openedExternally) {
            // When there is no parent intent, the editor only finishes.
            final Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                final TaskStackBuilder builder = TaskStackBuilder.create(this);
                // addNextIntentWithParentStack also adds the parents declared for the parent, so
                // the new task gets a full back stack.
                builder.addNextIntentWithParentStack(upIntent);
                builder.startActivities();
            }
        }
        // finish runs in every case, after the parent stack has been started when there is one.
        this.finish();
    }

    /**
     * The file is read on the disk executor. populateFromScript observes the result with setText
     * true and keeps a loading dialog up until a value arrives.
     */
    public final void importFile(Uri fileUri) {
        // The callback and the target LiveData are both handed to FileReadTask, which runs on the
        // repository's disk executor.
        ScriptHandlerCallback callback = new ScriptHandlerCallback(1, this);
        final SettingsRepository repository = this.scriptRepository;
        // A fresh LiveData is made for each import, so no value from an earlier import reaches the
        // new observer.
        final MutableLiveData<ScriptItem> scriptState = new MutableLiveData<>();
        repository.executors.diskIo.execute(new FileReadTask(repository, fileUri, callback, scriptState));
        // Observing starts right after the task is queued. A value posted before observe is still
        // delivered, because LiveData keeps its latest value.
        populateFromScript(scriptState, true);
    }

    public final void observeLabelIds(LiveData<List<Integer>> labelIdsState) {
        // A null state means there are no stored labels to observe. The selection is built only
        // once, so a set restored from the bundle is kept. The extra's default of 1 is never used
        // because hasExtra is checked first.
        if (labelIdsState == null) {
            if (selectedLabelIds == null) {
                selectedLabelIds = new HashSet<>();
                if (getIntent().hasExtra("SUGGESTED_LABEL_ID")) {
                    selectedLabelIds.add(getIntent().getIntExtra("SUGGESTED_LABEL_ID", 1));
                }
                renderChips(selectedLabelIds);
            }
            return;
        }

        // Only observe while no value has been delivered yet.
        boolean ready = labelIdsState.hasActiveObservers();
        // This return keeps a second observer from being added when the method runs again with a
        // state that already has active observers.
        if (ready) {
            return;
        }

        // The observer is bound to this activity's lifecycle, so it is removed when the activity
        // is destroyed.
        labelIdsState.observe(this, new LiveDataObserver(0, this));
    }

    public final void populateFromScript(final LiveData<ScriptItem> scriptState, final boolean setText) {
        final Activity activity = this;
        // The last argument makes the dialog indeterminate, and both the null branch and the
        // normal branch of onChanged dismiss it.
        final ProgressDialog loadingDialog = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.wait), true);
        scriptState.observe(this, new Observer<ScriptItem>() {
            @Override
            public void onChanged(ScriptItem script) {
                // Deattach this observer since it is only used once.
                scriptState.removeObserver(this);

                // A null script covers both a failed file read and a missing id. The loading
                // dialog is dismissed and the activity closes.
                if (script == null) {
                    loadingDialog.dismiss();
                    Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
                    // A finish here leaves any result already set by loadFileUri in place.
                    activity.finish();
                    return;
                }

                final ScriptViewModel sVM = viewModel;
                // Keeping the script in the view model lets onCreate skip the reload after
                // recreation and gives confirmDiscardChanges a stored copy to compare against.
                sVM.script = script;
                // Label ids are fetched only once per view model, and only for a stored script.
                // Unsaved scripts have id 0 and no labels.
                if (sVM.labelIdsState == null) {
                    final int scriptId = script.id;
                    if (scriptId != 0) {
                        // Only the field is set here, and observing it is left to observeLabelIds.
                        sVM.labelIdsState = sVM.scriptDao.observeLabelIds(scriptId);
                    }
                }

                if (setText) {
                    // Only the lengths are logged, never the text.
                    Logger.log("CreateScriptActivity.populateUI: len(title): " + script.name.length() + " len(content): " + script.content.length());

                    // These setText calls replace whatever the fields held, which is why the
                    // restored path passes false.
                    titleText.setText(script.name);
                    contentText.setText(new SpannableString(script.content));

                    // Script from intent, state not dirty.
                    if (script.id != UNSET_VALUE) {
                        // Save stays disabled until the user edits a stored script. Imported files
                        // keep id 0, so their save state is left to the editor.
                        editorController.saveMenuState.enabled = false;
                        editorController.saveMenuState.applyToMenuItem();
                    }
                } else {
                    // Restored Script, state dirty.
                    final NoteEditor editor = editorController;
                    // Restored path: the text views already hold the user's text. Re-running
                    // validation brings the menu items in line with it.
                    editor.validateTitle();
                    // Preview is enabled only when there is content.
                    final boolean hasContent = !(editor.contentEmpty = TextChecks.isBlank(editor.contentText.getText()));
                    editor.previewMenuState.enabled = hasContent;
                    editor.previewMenuState.applyToMenuItem();
                    // updateSaveState runs last, after contentEmpty and the title check have been
                    // refreshed.
                    editor.updateSaveState();
                }

                // The dialog is dismissed only after the views and menu states are updated.
                loadingDialog.dismiss();
            }
        });
    }

    public final void renderChips(Set<Integer> selectedLabelIds) {
        // Old chips are removed on the main thread. The new ones are built on the disk executor
        // and handed back through the callback.
        chipGroup.removeAllViews();
        final ChipManager manager = chipManager;
        final ChipManagerCallback callback = new ChipManagerCallback(this);
        // The lambda captures the set passed in, not the field, so a later reassignment of
        // selectedLabelIds does not change this build.
        AppExecutors.getInstance().diskIo.execute(() -> manager.updateContainer(selectedLabelIds, callback));
    }

    // After user selects labels.
    @Override
    public final void onSelectionConfirmed(HashSet labelIds) {
        // The confirmed set replaces the field, so onSaveInstanceState and confirmDiscardChanges
        // see the new labels.
        selectedLabelIds = labelIds;
        renderChips(labelIds);
        // Changing labels alone can enable save.
        editorController.updateSaveState();
    }

    public void openPreview() {
        final Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("parent_key", 2);
        final ScriptItem script = viewModel.script;
        // A script that was never loaded or saved sends id 0.
        intent.putExtra("script_id", script != null ? script.id : UNSET_VALUE);

        // Hand the current title and content to the preview through the shared preferences.
        final SharedPreferences.Editor editor = BaseApp.prefs.edit();
        // Title and content travel through the app preferences under "title" and "content", not as
        // extras. A title that is empty after trimming becomes the untitled string.
        final String title = titleText.getText().toString().trim();
        // The preview gets the trimmed title, while saveScript stores the title untrimmed.
        final SharedPreferences.Editor titleEditor = editor.putString("title",
                title.isEmpty() ? getString(R.string.untitled) : title);
        final Editable content = contentText.getText();
        // apply updates the in-memory preferences at once and writes to disk later, so the values
        // are in place before startActivity.
        titleEditor.putString("content", content.toString()).apply();
        startActivity(intent);
    }

    public final void saveScript(final String savedText) {
        // Update display variables with text user input.
        ScriptItem script = viewModel.getScript();
        final String title = titleText.getText().toString();

        // When the title is blank, use the first "untitled N" that is not taken yet.
        final String finalTitle;
        // A blank title takes the first free "untitled N". Titles are compared in lowercase. For
        // example, with "untitled 1" and "untitled 2" taken, the result is "untitled 3". onCreate
        // sets titles before any save can run.
        if (TextChecks.isBlank(title)) {
            final ScriptViewModel model = viewModel;
            int number = 1;
            String candidate;
            HashSet<String> titles;
            do {
                candidate = "untitled " + number;
                number++;
                titles = model.titles;
            } while (titles == null || titles.contains(candidate.toLowerCase()));
            // The loop stops at the first candidate missing from the set. For example, an empty
            // set gives "untitled 1".
            finalTitle = candidate;
        } else {
            // A non-blank title is stored exactly as typed, including any surrounding spaces.
            finalTitle = title;
        }

        if (script == null) {
            // Instantiate object with retrieved values.
            script = new ScriptItem(finalTitle, savedText);
        } else {
            // New values for existing object.
            script.name = finalTitle;
            script.content = savedText;
            // Marking the script unpersisted makes confirmDiscardChanges treat it as changed until
            // the write completes.
            script.persisted = false;

        }
        // The write runs on the disk executor, so this method returns before the script is stored.
        final SettingsRepository repository = scriptRepository;
        final int scriptId = script.id;
        final AppExecutors executors = repository.executors;
        // Id 0 means the script was never stored, so it is inserted. Any other id is updated.
        if (scriptId == UNSET_VALUE) {
            executors.diskIo.execute(new TaskRunnable(repository, 0, script));
        } else {
            executors.diskIo.execute(new UpdateRunnable(repository, 0, script));
        }

        // Save is disabled after saving until the next edit.
        editorController.saveMenuState.enabled = false;
        editorController.saveMenuState.applyToMenuItem();
    }

    // Returns true when there is nothing to discard; otherwise asks the user and returns false.
    public final boolean confirmDiscardChanges() {
        // Pending IME composition is committed first so the comparison sees the final text.
        contentText.clearComposingText();
        final Editable text = contentText.getText();
        // content is read after the composition is committed and is used both for the comparison
        // and for a save from the dialog.
        final String content = text.toString();
        final ScriptItem script = viewModel.script;
        final boolean unchanged;
        // A new script counts as unchanged only when both fields are blank. An unpersisted script
        // always asks. A stored one is compared on labels (only once a selection exists), title
        // and content.
        if (script == null) {
            // For example, a new script with title "a" and empty content is not unchanged, so the
            // dialog opens.
            unchanged = TextChecks.isBlank(titleText.getText()) && TextChecks.isBlank(contentText.getText());
        } else if (!script.persisted) {
            // This covers a script saved in this session whose write has not yet been confirmed.
            unchanged = false;
        } else {
            final Set<Integer> labelIds = selectedLabelIds;
            // For example, a stored script whose only change is one added label gives unchanged
            // false.
            unchanged = !(labelIds != null && !labelIds.equals(initialLabels)
                    || !script.name.equals(titleText.getText().toString())
                    || !script.content.equals(content));
        }
        if (unchanged) {
            return true;
        }

        // The content is captured now, so a save from the dialog stores the text as it was when
        // asked. Returning false keeps the editor open.
        final DialogClickListener listener = new DialogClickListener(this, content);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.discard_changes_question);
        builder.setNeutralButton(R.string.keep_editing, listener);
        // All three buttons share one listener, which receives the button that was pressed.
        builder.setPositiveButton(R.string.discard, listener);
        builder.setNegativeButton(R.string.save, listener);
        builder.create().show();
        // The caller must not close the editor on false, because the dialog decides what happens
        // next.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called here, and the editor is left only through
        // closeEditor when there is nothing to discard.
        if (confirmDiscardChanges()) {
            closeEditor();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UpgradeHelper.migrate(this);

        // Load the layout resources.
        setContentView(R.layout.activity_create_script);

        // Initialize the script repository.
        scriptRepository = new SettingsRepository(this);

        // Query id.
        final int queryId;
        if (savedInstanceState != null) {
            // The saved id wins over the intent. After a save, onSaveInstanceState writes the new
            // script's id, which the intent does not have.
            queryId = savedInstanceState.getInt("script_id", UNSET_VALUE);
            // A file still waiting for the storage permission is imported by this activity.
            fileUri = savedInstanceState.getParcelable("FILE_URI");
        } else {
            // For a fresh start, queryId comes from the same extra, with default 0, that the
            // script_id branch below reads.
            queryId = getIntent().getIntExtra("script_id", UNSET_VALUE);
        }

        // Create or retrieve view model.
        final ScriptViewModel model = new ViewModelProvider(this).get(ScriptViewModel.class);
        viewModel = model;
        // The view model survives recreation. Label ids are refetched only when the queried id
        // changes.
        if (model.queryId != queryId) {
            model.queryId = queryId;
            if (queryId != UNSET_VALUE) {
                // A new script has no labels to fetch, so labelIdsState stays as it was.
                model.labelIdsState = model.scriptDao.observeLabelIds(queryId);
            }
        }
        // Here the view model was lost but the id is known. The script is reloaded with setText
        // false so the text the views restored is not overwritten.
        if (savedInstanceState != null && viewModel.script == null && queryId != UNSET_VALUE) {
            // This runs before the views are looked up, but onChanged only fires later on the main
            // thread, once the views exist.
            populateFromScript(scriptRepository.dao.observeScriptItemById(queryId), false);
        }

        // Initialize view fields.
        titleText = findViewById(R.id.title_text);
        // The text fields must be found before NoteEditor is built, because NoteEditor takes them.
        contentText = findViewById(R.id.content_text);
        chipGroup = findViewById(R.id.chip_group);
        TextView titleAlreadyExists = findViewById(R.id.title_already_exists);
        editorController = new NoteEditor(viewModel, titleText, contentText, titleAlreadyExists);

        // Attach the menu items if the menu was created before onCreate.
        if (saveMenuItem != null) {
            final MenuItem preview = previewMenuItem;
            final NoteEditor.MenuState saveState = editorController.saveMenuState;
            // saveMenuItem and previewMenuItem are set together in onCreateOptionsMenu, so a
            // non-null save item means the preview item is available too.
            saveState.menuItem = saveMenuItem;
            saveState.applyToMenuItem();
            final NoteEditor.MenuState previewState = editorController.previewMenuState;
            previewState.menuItem = preview;
            previewState.applyToMenuItem();
        }

        // Build Hashset to check for duplicate name title.
        viewModel.titles = new HashSet<>();
        // Until the loader queued next has run, the titles set is empty and no title counts as
        // taken.
        final AppExecutors executors = AppExecutors.getInstance();
        executors.diskIo.execute(new TitlesLoader(viewModel, executors, editorController::onTitlesLoaded));

        // Get info about script.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            final String action = intent.getAction();

            // The branches are checked in order, so an intent with both FILE_PATH and script_id
            // loads the file.
            if (intent.hasExtra("FILE_PATH")) {
                Uri fileUri = Uri.parse(intent.getStringExtra("FILE_PATH"));
                loadFileUri(fileUri);
            } else if (intent.hasExtra("script_id")) {
                int scriptId = intent.getIntExtra("script_id", UNSET_VALUE);
                // Labels for this id were already requested above through queryId, since both read
                // the same extra.
                populateFromScript(scriptRepository.dao.observeScriptItemById(scriptId), true);
            } else if (intent.hasExtra("TITLE")) {
                // TITLE and CONTENT fill the fields directly, and the editor's checks then run as
                // they do on the restored path.
                titleText.setText(intent.getStringExtra("TITLE"));
                contentText.setText(intent.getStringExtra("CONTENT"));
                final NoteEditor editor = editorController;
                editor.validateTitle();
                final boolean hasContent = !(editor.contentEmpty = TextChecks.isBlank(editor.contentText.getText()));
                editor.previewMenuState.enabled = hasContent;
                editor.previewMenuState.applyToMenuItem();
                editor.updateSaveState();
            } else if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
                // From intent.
                openedExternally = true;
                // getData was checked for null in the condition, so the URI passed here is not
                // null.
                loadFileUri(intent.getData());
            } else if (Intent.ACTION_SEND.equals(action)) {
                // Marks the editor as opened by another app, so closeEditor starts the parent
                // first.
                openedExternally = true;

                // Shared text takes precedence over a shared stream.
                if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                    final String textTitle = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    final String textMessage = intent.getStringExtra(Intent.EXTRA_TEXT);
                    // A share with text but no subject sets a null title, which TextView shows as
                    // empty.
                    titleText.setText(textTitle);
                    contentText.setText(textMessage);
                } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    // The file is read asynchronously, so the checks below still see empty fields.
                    // populateFromScript fills the text later.
                    loadFileUri(fileUri);
                }
                // A share with neither extra leaves both fields empty, and these checks then
                // disable preview.
                final NoteEditor editor = editorController;
                editor.validateTitle();
                final boolean hasContent = !(editor.contentEmpty = TextChecks.isBlank(editor.contentText.getText()));
                editor.previewMenuState.enabled = hasContent;
                editor.previewMenuState.applyToMenuItem();
                editor.updateSaveState();
            } else {
                // Initialize NoteEditor.
                final NoteEditor.MenuState previewState = editorController.previewMenuState;
                // An empty new script starts with preview and save disabled.
                previewState.enabled = false;
                previewState.applyToMenuItem();
                final NoteEditor.MenuState saveState = editorController.saveMenuState;
                saveState.enabled = false;
                saveState.applyToMenuItem();
            }
        }

        // Initialize the chip manager.
        chipManager = new ChipManager(this, this, viewModel, chipGroup, new ClickHandler(0, this));
        if (savedInstanceState != null) {
            // Restores the label selection, so observeLabelIds below will not rebuild it from the
            // suggested label.
            final ArrayList<Integer> selectedIds = savedInstanceState.getIntegerArrayList("SELECTED_LABELS");
            if (selectedIds != null) {
                selectedLabelIds = new HashSet<>(selectedIds);
                // Chips for a restored selection are drawn here, before observeLabelIds runs.
                renderChips(selectedLabelIds);
            }
        }

        // Observe labelIds in viewModel
        observeLabelIds(viewModel.labelIdsState);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflating the menu here creates the save and preview items that are looked up next.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        previewMenuItem = menu.findItem(R.id.action_preview);

        // Attach the menu items when the NoteEditor was created before the menu.
        if (editorController != null) {
            final NoteEditor.MenuState saveState = editorController.saveMenuState;
            saveState.menuItem = saveMenuItem;
            saveState.applyToMenuItem();
            final NoteEditor.MenuState previewState = editorController.previewMenuState;
            previewState.menuItem = previewMenuItem;
            previewState.applyToMenuItem();
        }

        // Returning true makes the menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // Handle tool buttons.
        if (id == android.R.id.home) {
            // Up goes through the same discard check as back.
            if (confirmDiscardChanges()) {
                closeEditor();
            }
            // true is returned even when the dialog keeps the editor open, so the system does not
            // also navigate up.
            return true;
        }

        // Handle action buttons.
        if (id == R.id.action_save) {
            // Committing the composition first means the saved text includes a word still being
            // typed.
            contentText.clearComposingText();
            Editable content = contentText.getText();
            saveScript(content.toString());
            return true;
        }

        if (id == R.id.action_preview) {
            openPreview();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Handle permission requests.
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 10 is handled, which is the code that loadFileUri and ScriptHandlerCallback
        // request with.
        if (requestCode == 10) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted. Continue the action or workflow
                // in your app.
                importFile(fileUri);
            } else {
                // Explain to the user that the feature is unavailable because
                // the features requires a permission that the user has denied.
                Toast.makeText(this, R.string.permission_needed, Toast.LENGTH_SHORT).show();
                // finish leaves the result that loadFileUri already set to OK.
                finish();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Script id.
        final ScriptItem script = viewModel.script;
        // 0 is stored when no script has been loaded or saved.
        final int scriptId = (script == null) ? UNSET_VALUE : script.id;
        outState.putInt("script_id", scriptId);
        // This is saved even when null, and onCreate then reads back null.
        outState.putParcelable("FILE_URI", fileUri);

        // selectedLabelIds.
        if (selectedLabelIds != null) {
            // The set is converted to an ArrayList because Bundle stores integer lists, not sets.
            final ArrayList<Integer> labels = new ArrayList<>(selectedLabelIds);
            outState.putIntegerArrayList("SELECTED_LABELS", labels);
        }
    }

    /**
     * Both label callbacks are empty, so the chips change only through onSelectionConfirmed and
     * observeLabelIds.
     */
    @Override
    public final void onDone() {}

    // After label is saved.
    @Override
    public final void onLabelCreated(final Label label) {}
}
