/*
 * Runs the main screen, which lists the scripts of the current label, filtered by a search query,
 * and lets the user preview, select, sort and label them. onCreate sets up the pending tips, the
 * adapter, the empty-view observer, the ViewModel and the selection controller in that order,
 * because the controller needs both the adapter and the ViewModel. Script data always arrives
 * through observeScripts, fed by ScriptViewModel.loadScripts, while the ViewModel's selectedLabel
 * drives the label chip through onCurrentLabelChanged. The search query and the selected ids
 * survive recreation under the "search" and "action" keys of the saved state.
 */
package app.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import balloon.BalloonBuilder;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.base.Tip;
import app.base.UpgradeHelper;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.create_script.CreateScriptDialog;
import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;
import com.bravovel.elegantteleprompter.whatsnew.WhatsNewDialog;
import com.google.android.material.chip.Chip;
import labels.CreateLabelFragment;
import app.labels.DispatchingClickListener;
import app.labels.LabelsFragment;
import app.scripts2.Label;
import app.scripts2.Script;
import app.scripts2.ScriptItem;
import overlay.OverlayPermissionHelper;
import app.preview.PermissionDialogFragment;
import app.scripts.ScriptAdapter;
import app.selection.ActionModeCallback;
import app.selection.ScriptSelectionController;
import app.settings.CurrentLabelFragment;
import app.sortdialog.SortByDialog;
import app.ui.UpgradeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public abstract class MainActivityBase extends BaseActivity implements ScriptAdapter.ScriptListener,
        SortByDialog.SortListener, PermissionDialogFragment.ConfirmListener, LabelsFragment.LabelsHost,
        CheckableFragment.SelectionListener,
        CurrentLabelFragment.Callbacks, CreateLabelFragment.CreateLabelListener, ScriptSelectionController.SelectionListener,
        PrivacyPolicyDialog.PrivacyPolicyListener

{
    // Views and utilities
    public RecyclerView scriptsRecyclerView;
    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the options menu exists.
     */
    public SearchView searchView;
    /**
     * Null on a fresh start; loadScripts treats null the same as an empty query.
     */
    public String searchQuery;
    /**
     * Its visibility is decided only when the menu is created: it is hidden if the adapter has no
     * items at that moment.
     */
    public MenuItem selectMenuItem;
    public Chip currentLabelChip;
    public OverlayPermissionHelper overlayPermissionHelper;
    public ScriptAdapter scriptAdapter;
    /**
     * Its actionModeCallback holds the ActionMode and the menu items that updateSelectionCount and
     * onDone change.
     */
    public ScriptSelectionController actionModeController;
    public ScriptViewModel scriptViewModel;
    /**
     * Compared by identity in observeScripts, so only one script stream is observed at a time.
     */
    public LiveData<List<Script>> observedScripts;

    // Tips
    public Tip swipeLeftTip, swipeRightTip, holdScriptTip, assignLabelsTip, switchLabelTip, customSortTip;
    public View emptyView;
    /**
     * Registered on the adapter in onCreate and unregistered in onDestroy, because it holds a
     * reference to this activity.
     */
    public EmptyViewObserver emptyViewObserver;

    // Click listeners
    public void onScriptClick(ScriptItem script) {
        // Unlike the id overload below, this path opens nothing itself and passes the script text
        // to overlayPermissionHelper.
        overlayPermissionHelper.launch(script.name, script.content, -1, -1, null);
    }

    @Override
    public void onScriptClick(int scriptId) {
        Intent i = new Intent(this, PreviewActivity.class);
        // PreviewActivity reads the script by id; "parent_key" is sent as 1 with it.
        i.putExtra("script_id", scriptId);
        i.putExtra("parent_key", 1);
        startActivity(i);
    }

    @Override
    public final void onCreateLabel(int customLabelCount) {
        // With fewer than two labels besides "All Scripts" the label creator opens in mode 1.
        // Otherwise the upgrade dialog opens instead.
        if (customLabelCount >= 2) {
            // Worked case: with 2 custom labels this branch opens the upgrade dialog, while 0 or 1
            // reach the creator.
            UpgradeDialog.showUpgradeDialog(this, R.string.pro_message_labels);
        }else{
            Bundle args = new Bundle();
            args.putInt("MODE", 1);
            CreateLabelFragment fragment = new CreateLabelFragment();
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), "create_label");
        }
    }

    @Override
    public final void onEditLabel(Label label) {

        // Mode 2 edits an existing label, so the label id goes with it. Mode 1 in onCreateLabel
        // has no id.
        Bundle args = new Bundle();
        args.putInt("MODE", 2);
        args.putInt("LABEL_ID", label.labelId);
        CreateLabelFragment fragment = new CreateLabelFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "create_label");

    }

    /**
     * Runs on every selectedLabel emission and from onLabelCreated. Only label id 1 turns on the
     * adapter's labelFilterEnabled. For example, switching from label 5 to label 1 flips the flag
     * to true and rebinds every item. The rebind happens only if the flag actually changed and
     * labelsByScript has already reached the adapter.
     */
    public final void onCurrentLabelChanged(Label label) {
        boolean filterVisibility = label.labelId == 1;
        if (scriptAdapter.labelFilterEnabled != filterVisibility) {
            scriptAdapter.labelFilterEnabled = filterVisibility;
            if (scriptAdapter.labelsByScript != null) {
                scriptAdapter.notifyItemsChanged(scriptAdapter.getItemCount());
            }
        }
        // The chip moves down 300 pixels and then back to 0. setDuration on the set applies to
        // each child, so the full animation takes 600 ms.
        Animator fadeOut = ObjectAnimator.ofFloat(currentLabelChip, View.TRANSLATION_Y, 300);
        // The listener is attached only to the first half, so it gets the new label while the chip
        // is moving down, before the return starts.
        fadeOut.addListener(new ChipTextAnimatorListener(this, label));
        Animator fadeIn = ObjectAnimator.ofFloat(currentLabelChip, View.TRANSLATION_Y, 0);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        set.playSequentially(fadeOut, fadeIn);
        set.setDuration(300);
        set.start();
    }

    /**
     * Switches back to the default label when the given label is the current one.
     */
    @Override
    public final void onLabelDeleted(int labelId) {
        // If no label has loaded yet (null), nothing changes. Otherwise deleting the current label
        // falls back to label 1, which is also the launch default.
        Label current = scriptViewModel.selectedLabel.getValue();
        if (current != null && labelId == current.labelId) {
            onItemSelected(1);
        }
    }

    /**
     * Changes our current label and asks for reloading the script list.
     */
    @Override
    public final void onItemSelected(int labelId) {
        // The label id is persisted and becomes the default on the next launch.
        BaseApp.prefs.edit().putInt("CURRENT_LABEL_KEY", labelId).apply();
        // loadScripts returns the same LiveData when both the label and the query are unchanged,
        // and observeScripts then stops early, so reselecting a label keeps the existing observer.
        observeScripts(scriptViewModel.loadScripts(searchQuery, labelId));
        // The tip is anchored only when the chosen label is not 1 and the tip is still pending.
        if(labelId != 1)
        if (switchLabelTip != null) {
            switchLabelTip.setAnchorView(currentLabelChip);
        }
    }

    /**
     * Updates the action mode title and menu items with the number of selected scripts.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void updateSelectionCount(int selectionCount) {
        // The title falls back to the callback's stored title at zero and shows the count
        // otherwise, so 3 selected reads "3". Edit is enabled only for exactly one selection;
        // delete and change labels are enabled for one or more.
        ScriptSelectionController controller = actionModeController;
        ActionModeCallback callback = controller.actionModeCallback;
        if (selectionCount == 0) {
            String title = callback.title;
            ActionMode mode = callback.actionMode;
            if (mode != null) {
                mode.setTitle(title);
            }
        } else {
            String title = String.valueOf(selectionCount);
            ActionMode mode = callback.actionMode;
            if (mode != null) {
                mode.setTitle(title);
            }
        }
        if (callback.editItem != null) {
            callback.editItem.setEnabled(selectionCount == 1);
        }
        if (callback.deleteItem != null) {
            callback.deleteItem.setEnabled(selectionCount != 0);
        }
        if (callback.changeLabelsItem != null) {
            callback.changeLabelsItem.setEnabled(selectionCount != 0);
        }
        // Switch the "Select All" title when every script is selected
        List<Script> scripts = controller.selection.scripts;
        // A null script list counts as size 0, so zero selected then counts as all selected. With
        // 4 of 4 selected the item reads "Deselect All"; with 3 of 4 it reads "Select All".
        boolean allSelected = selectionCount == (scripts != null ? scripts.size() : 0);
        if (callback.selectAllItem != null) {
            callback.selectAllItem.setTitle(allSelected ? R.string.action_deselect_all
                    : R.string.action_select_all);
        }
        if (selectionCount != 0 && assignLabelsTip != null) {
            // The tip is anchored to the action-mode view only while something is selected.
            View view = findViewById(R.id.action_change_labels);
            assignLabelsTip.setAnchorView(view);
        }
    }

    // Activity callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The migration runs before the layout is set and before any of the preference reads
        // below.
        super.onCreate(savedInstanceState);
        UpgradeHelper.migrate(this);
        setContentView(R.layout.activity_main);

        // Test which tips should show
        swipeLeftTip = Tip.isTipShown("SWIPE_LEFT") ? null : new Tip(null, null, "SWIPE_LEFT",
                R.string.tip_swipe_left, false, BalloonBuilder.Position.BOTTOM, null, false);
        // Each tip is null once it has been shown, and the rest of the class treats null as
        // "nothing pending". The seventh argument names another tip key: SWIPE_LEFT here,
        // SWIPE_RIGHT for the hold tip, and "DONE" for the sort tip.
        swipeRightTip = Tip.isTipShown("SWIPE_RIGHT") ? null : new Tip(null, null, "SWIPE_RIGHT",
                R.string.tip_swipe_right, false, BalloonBuilder.Position.BOTTOM, "SWIPE_LEFT", false);
        holdScriptTip = Tip.isTipShown("HOLD_SCRIPT") ? null : new Tip(null, null, "HOLD_SCRIPT",
                R.string.tip_script_long_press, false, BalloonBuilder.Position.BOTTOM, "SWIPE_RIGHT", false);
        assignLabelsTip = Tip.isTipShown("SELECTION_CHANGE_LABELS") ? null : new Tip(null, null,
                "SELECTION_CHANGE_LABELS", R.string.tip_assign_labels, true,
                BalloonBuilder.Position.BOTTOM, null, false);
        switchLabelTip = Tip.isTipShown("ALL_SCRIPTS") ? null : new Tip(null, null,
                "ALL_SCRIPTS", R.string.tip_switch_current_label, true, BalloonBuilder.Position.TOP,
                null, false);
        customSortTip = Tip.isTipShown("CUSTOM_SORT") ? null : new Tip(null, null, "CUSTOM_SORT",
                R.string.tip_custom_sort, true, BalloonBuilder.Position.BOTTOM, "DONE", false);
        // Chain the first tips
        if(swipeLeftTip != null) swipeLeftTip.nextTip = swipeRightTip;
        // This gives the chain swipe left → swipe right → hold. If the swipe-left tip was already
        // shown, swipe right still links on to hold.
        if(swipeRightTip != null) swipeRightTip.nextTip = holdScriptTip;


        // Init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Find views and utilities
        currentLabelChip = findViewById(R.id.current_label);

        currentLabelChip.setOnClickListener(new DispatchingClickListener(1, this));
        scriptsRecyclerView = findViewById(R.id.main_recyclerView);
        // Disable item change animations
        SimpleItemAnimator animator = (SimpleItemAnimator) scriptsRecyclerView.getItemAnimator();
        // With change animations off, rebinding through notifyItemsChanged redraws rows in place
        // without a crossfade.
        if (animator != null) animator.setSupportsChangeAnimations(false);


        // Init recyclerView and its adapter
        Comparator<Script> order = SortByDialog.comparatorFor(
                BaseApp.prefs.getInt("ORDER_BY", 0),
                BaseApp.prefs.getBoolean("ASCENDING", false));
        // When nothing is stored, the sort order defaults to ORDER_BY 0, descending.
        scriptAdapter = new ScriptAdapter(this, this, order);
        // Stable ids let RecyclerView keep the same views for the same scripts when the list is
        // re-sorted or refreshed.
        scriptAdapter.setHasStableIds(true);
        scriptsRecyclerView.setAdapter(scriptAdapter);
        scriptsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Init empty views and their data observer
        emptyView = findViewById(R.id.empty_recyclerview);
        emptyViewObserver = new EmptyViewObserver(this);
        scriptAdapter.registerAdapterDataObserver(emptyViewObserver);

        // Init the ViewModel
        scriptViewModel = new ViewModelProvider(this).get(ScriptViewModel.class);

        // Init action mode related handlers after we have scriptAdapter
        actionModeController = new ScriptSelectionController(this, scriptAdapter, scriptViewModel, this);

        // Init dialog permission handlers
        overlayPermissionHelper = new OverlayPermissionHelper(this, this);

        // Load state if it's available
        if (savedInstanceState != null) {
            // Selection and search related stuff
            if (savedInstanceState.containsKey("action")) {
                // The ids are restored before startSelection so the action mode opens with the
                // earlier selection.
                scriptAdapter.selectedIds = new HashSet<>(savedInstanceState.getIntegerArrayList("action"));
                actionModeController.startSelection();
            }
            // Restored before the menu is built, so onCreateOptionsMenu can re-expand the search
            // view with this query.
            searchQuery = savedInstanceState.getString("search");
        } else {
            // On a fresh start of the activity, show what's new if it's pending.
            if (BaseApp.prefs.contains("WHATS_NEW"))
                startActivity(new Intent(this, WhatsNewDialog.class));
        }

        // Once we have the script adapter ready, obtain initial elements and subscribe them.
        int currentLabel = BaseApp.prefs.getInt("CURRENT_LABEL_KEY", 1);
        // Label 1 is used when no label has been stored. On a fresh start searchQuery is null,
        // which loadScripts turns into "".
        observeScripts(scriptViewModel.loadScripts(searchQuery, currentLabel));
        // selectedLabel is a MutableLiveData owned by the ViewModel; each value it emits runs
        // onCurrentLabelChanged.
        scriptViewModel.selectedLabel.observe(this, this::onCurrentLabelChanged);
        // labelsByScript comes straight from the DAO and reaches the adapter through MapObserver.
        scriptViewModel.labelsByScript.observe(this, new MapObserver(scriptAdapter));

        // Finally, if we have not accepted the privacy policy, show it.
        if (!BaseApp.prefs.getBoolean(PrivacyPolicyDialog.PRIVACY_POLICY_KEY, false)) {
            // The dialog is shown on every creation of this activity until PRIVACY_POLICY is
            // stored as true, which the dialog's OK button does.
            new PrivacyPolicyDialog().show(getSupportFragmentManager(), "privacy_policy");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        selectMenuItem = menu.findItem(R.id.action_select);
        if (scriptAdapter.getItemCount() == 0) selectMenuItem.setVisible(false);

        // Preset the search menu item
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();

        // If a query has been previously typed, keep it and show the search view.
        if (searchQuery != null) {
            // An empty query is treated like no query, matching onSaveInstanceState, which saves
            // only non-empty ones.
            if (!searchQuery.isEmpty()) {
                item.expandActionView();
                // SearchQueryListener is attached only at the end of this method, so restoring the
                // text here does not pass through it.
                searchView.setQuery(searchQuery, true);
                // Clearing focus keeps the keyboard closed after the query is restored.
                searchView.clearFocus();
            }
        }
        MenuItemExpandListener expandListener = new MenuItemExpandListener(this, menu.findItem
                (R.id.action_settings));
        item.setOnActionExpandListener(expandListener);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the adapter no longer holds this activity after
        // it is destroyed.
        scriptAdapter.unregisterAdapterDataObserver(emptyViewObserver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);
            return true;
        } else if (id == R.id.action_sort) {
            SortByDialog dialog = new SortByDialog();
            dialog.show(getSupportFragmentManager(), "dialog");
            return true;
        }
        // Selection mode
        else if (id == R.id.action_select) {
            actionModeController.startSelection();
            return true;
        }
        // Recovery mode
        else if (id == R.id.action_backup) {
            Intent i = new Intent(this, RecoveryActivity.class);
            i.putExtra("PURPOSE", 1);
            startActivity(i);
            return true;
        } else if (id == R.id.action_restore) {
            UpgradeDialog.showUpgradeDialog(this, R.string.pro_message_feature);

            return true;
        }
        // Any item not handled above goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Show the first tips once there are scripts
        if (swipeLeftTip != null || swipeRightTip != null || holdScriptTip != null) {
            ScheduleCallback callback = new ScheduleCallback(this);
            List<Script> scripts = scriptAdapter.scripts;
            if (scripts != null && scripts.size() > 0) callback.refresh();
            else scriptAdapter.nonEmptyListeners.add(callback);
        }
        // The sort tip is checked on every resume, separately from the three tips above.
        showCustomSortTip();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // We save the search query and the action mode state
        if (searchQuery != null) {
            // Only a non-empty query is saved; when the key is missing, onCreate restores null.
            if (!searchQuery.isEmpty()) outState.putString("search", searchQuery);
        }
        if (actionModeController.selecting) {
            // The ids are saved only while selecting, so their presence under "action" is what
            // makes onCreate restart selection.
            outState.putIntegerArrayList("action", new ArrayList<>(scriptAdapter.selectedIds));
        }
    }

    // Utility and tip methods
    public final void showCustomSortTip() {
        // Once the list is loaded, its count is passed at once, even when it is 0. While the list
        // is still null, the anchor waits in countListeners.
        if(customSortTip == null) return;

        CustomSortTipAnchor listener = new CustomSortTipAnchor(this);
        List<Script> scripts = scriptAdapter.scripts;
        if (scripts != null) listener.onScriptCountChanged(scripts.size());
        else scriptAdapter.countListeners.add(listener);
    }

    // Dialog callbacks
    @Override
    public final void onConfirm() {
        // Runs when the user confirms PermissionDialogFragment, and asks for the overlay
        // permission.
        overlayPermissionHelper.requestPermission();
    }

    public void addScript(View view) {
        Intent main = new Intent(MainActivityBase.this, CreateScriptDialog.class);
        // currentLabelId is updated by loadScripts, so a new script is suggested for the label now
        // shown.
        main.putExtra("SUGGESTED_LABEL_ID", scriptViewModel.currentLabelId);
        startActivity(main);
    }

    /**
     * Finishes the action mode and shows the custom sort tip if it's pending.
     */
    @Override
    public final void onDone() {
        // The stored actionMode is cleared after finishing, so later updateSelectionCount calls
        // skip setting the title.
        ActionModeCallback callback = actionModeController.actionModeCallback;
        ActionMode mode = callback.actionMode;
        if (mode != null) {
            mode.finish();
        }
        callback.actionMode = null;
        showCustomSortTip();
    }

    @Override
    public final void onSelectionConfirmed(HashSet<Integer> ids) {
    }

    /**
     * Sorts the current scripts with the given comparator.
     */
    @Override
    public final void onSortChanged(Comparator<Script> comparator) {
        // A null comparator is stored but leaves the current order as it is. The list is sorted in
        // place, and the drag callback gets the same list, so drag reordering starts from the
        // sorted order.
        ScriptAdapter adapter = scriptAdapter;
        adapter.comparator = comparator;
        if (comparator != null) {
            Collections.sort(adapter.scripts, comparator);
        }
        adapter.dragCallback.scripts = adapter.scripts;
        adapter.refresh();
        adapter.notifyItemsChanged(adapter.getItemCount());
        // The scroll is posted so it runs after the rebind just requested, not before it.
        adapter.recyclerView.post(() -> adapter.recyclerView.scrollToPosition(0));
    }

    @Override
    public final void onLabelCreated(Label label) {

        // If it's the current label we just edited, reload it ourselves.
        Label viewModelCurrent = scriptViewModel.selectedLabel.getValue();
        // Only an edit of the current label replays the chip animation with the new label; edits
        // to other labels leave the chip alone.
        if (viewModelCurrent != null && label.labelId == viewModelCurrent.labelId){
            onCurrentLabelChanged(label);
        }
    }

    /**
     * Start observing the given list of scripts and stop observing previous ones.
     */
    public final void observeScripts(LiveData<List<Script>> scripts) {
        // For example, reselecting the same label with the same query returns the same LiveData,
        // so this stops without adding a second ItemsObserver.
        if(scripts == null) return;
        LiveData<List<Script>> current = observedScripts;
        if(current == scripts) return;
        // removeObservers with this activity as owner removes only the observers tied to this
        // activity.
        if (current != null) current.removeObservers(this);
        observedScripts = scripts;
        scripts.observe(this, new ItemsObserver(this));
    }

    @Override
    public void onPrivacyPolicyDismissed() {

    }
}
