/*
 * Runs the teleprompter preview screen. onCreate builds the controllers around one AutoScrollView
 * and text view, loads the script either from the database or from the title and content
 * preferences, and for saved scripts also observes their per-script settings. The ScrollControls
 * methods share the view's stopped flag: togglePlayback reads it, while pauseScrolling and
 * onDestroy set it. onPause pauses, stores or deletes the per-script settings and records the
 * scroll spot; onStart then reapplies preferences when flagged and onResume scrolls back to the
 * spot. Subclasses supply only startFloatingWindow.
 */
package app.preview;

import android.annotation.SuppressLint;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppExecutors;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.base.UpgradeHelper;
import app.scripts2.ScriptItem;
import app.scripts2.ScriptSettings;
import app.settings.SettingsCallbacks;
import app.settings.Prefs;
import app.tasks.ScriptTaskRunnable;
import app.ui.WindowHelper;
import app.ui.controls.DaoActionRunnable;
import app.ui.controls.PreviewLayoutController;
import app.ui.controls.SampleTrackWriter;
import app.ui.controls.ScrollProgressBinder;
import app.ui.controls.ScrollSpeedController;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;
import com.bravovel.elegantteleprompter.settings.font.FontActivity;
import overlay.OverlayPermissionHelper;
import remote.KeyBindings;

import hotchemi.android.rate.AppRate;

import java.util.Date;

/**
 * Base screen that shows one script and auto-scrolls it. Scroll state is shared with
 * scrollSpeedController and autoScrollController through the same AutoScrollView, so a stop or
 * start made here is seen by both.
 */
public abstract class PreviewActivityBase extends BaseActivity implements ScrollControls, AutoScrollView.EndOfTextListener, PermissionDialogFragment.ConfirmListener {
    /**
     * Read in onStart; every onPause sets it true, and for saved scripts onCreate sets it to the
     * inverse of viewModel.firstScriptLoad.
     */
    public boolean applyPreferencesOnStart;
    public AutoScrollView scrollView;
    public TextView textView;
    /**
     * The stored per-script settings, or null when none is held; onPause uses null to choose
     * between inserting a new row and updating or deleting this one.
     */
    public ScriptSettings script;
    /**
     * Set true in onCreate for a scriptId of 0 or less; onCreateOptionsMenu adjusts the per-script
     * settings item only then.
     */
    public boolean isNewScript;
    /**
     * 0 when the script_id extra is missing; onPause writes it into newly created settings rows.
     */
    public int scriptId;
    /**
     * From the parent_key extra; 2 and 4 make onCreate read the script from the title and content
     * preferences even when scriptId is positive.
     */
    public int parentKey;
    /**
     * Set by onPause only when the activity is not finishing and never cleared here, so once set
     * every later onResume schedules a scroll.
     */
    public boolean scrollSpotSaved;
    /**
     * Taken from BaseApp.prefs; onCreate reads the editor title, content and guide flag from it,
     * and onOptionsItemSelected the help opt-out.
     */
    public SharedPreferences prefs;
    public KeyBindings keyBindings;
    public PreviewViewModel viewModel;
    public PreviewLayoutController layoutController;
    public AutoScrollController autoScrollController;
    /**
     * Given the same scroll view as the other controllers; the playback methods reach that view
     * through this controller's scrollView.
     */
    public ScrollSpeedController scrollSpeedController;
    public SampleTrackWriter sampleTrackWriter;
    public OverlayPermissionHelper overlayPermissionHelper;
    /**
     * Null until onCreateOptionsMenu runs, which is why onPause checks it before reading its
     * checked state.
     */
    public MenuItem specificSettingsItem;

    @Override
    public final void scrollToNextLine() {
        // Both line-jump methods do nothing while sampleTrackWriter is null.
        if (sampleTrackWriter == null) {
            return;
        }
        // A result of -1 means no line was found, so the view stays where it is.
        int nextLineTop = sampleTrackWriter.findNextLineOffset(scrollView.getScrollY(), textView.getLayout(), textView.getPaddingTop(), layoutController.computeTopHeight());
        if (nextLineTop == -1) {
            return;
        }
        scrollView.smoothScrollTo(0, nextLineTop);
    }

    public final void launchFloatingWindow() {
        // Refreshed first so the offset and top space passed on describe the current position, not
        // the last saved one.
        scrollView.updateScrollSpot();
        CharSequence text = textView.getText();
        // Both branches give the plain characters, so the helper receives a String without spans.
        String textString = text instanceof Spanned ? ((Spanned) text).toString() : text.toString();
        overlayPermissionHelper.launch(getTitle().toString(), textString, scrollView.getScrollSpotOffset(), scrollView.getScrollSpotTopSpace(), new SettingsCallbacks(this));
    }

    public final void startScrolling() {
        // When resumeScrolling returns false, the window flag and the hide timer are left
        // untouched.
        if (!scrollSpeedController.resumeScrolling()) {
            return;
        }
        // Keeps the screen on while scrolling; pauseScrolling and onEndOfText clear the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Handler handler = autoScrollController.handler;
        // The pending hide is removed before posting again, so repeated starts leave one hide 100
        // ms later.
        handler.removeCallbacks(autoScrollController.hideRunnable);
        handler.postDelayed(autoScrollController.hideRunnable, 100);
    }

    @Override
    public void onEndOfText() {
        ScrollSpeedController controller = scrollSpeedController;
        // The view always returns to the top. With looping on, scrolling restarts from there;
        // otherwise the play icon and window flag are reset.
        controller.scrollView.scrollTo(0, 0);
        // keep going from the top when looping is on
        if (controller.layoutController.loop) {
            // The play icon and keep-screen-on flag are left as they are because scrolling carries
            // on.
            controller.resumeScrolling();
            return;
        }
        controller.playButton.setImageDrawable(controller.playIcon);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same call toggleControls uses to bring hidden controls back.
        autoScrollController.restart();
    }

    @Override
    public final void scrollUp() {
        // Moves a fixed 300 px up; scrollDown moves the same amount down, whatever the text size.
        scrollView.smoothScrollBy(0, -300);
    }

    @Override
    public final void scrollDown() {
        scrollView.smoothScrollBy(0, 300);
    }

    @Override
    public void decreaseScrollSpeed(View view) {
        AutoScrollView speedScrollView = scrollSpeedController.scrollView;
        // The level returned by setSpeedLevel, not the requested one, is passed on, so the
        // controller shows the level actually stored.
        int newSpeedLevel = speedScrollView.setSpeedLevel(speedScrollView.speedLevel - 1);
        scrollSpeedController.setScrollSpeed(newSpeedLevel, true);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back keeps its default handling. Every other key goes to keyBindings and is reported as
        // handled, even when no binding matches.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Key-down and key-up events are both forwarded, since the action is not checked.
        keyBindings.dispatchKeyEvent(event);
        return true;
    }

    @Override
    public final void pauseScrolling() {
        ScrollSpeedController controller = scrollSpeedController;
        AutoScrollView speedScrollView = controller.scrollView;
        // Already stopped: returning here avoids resetting the icon and window flag again.
        if (speedScrollView.stopped) {
            return;
        }
        // This flag is the stop itself; togglePlayback and togglePlaybackWithControls read it to
        // choose between pausing and starting.
        speedScrollView.stopped = true;
        controller.playButton.setImageDrawable(controller.playIcon);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void increaseScrollSpeed(View view) {
        AutoScrollView speedScrollView = scrollSpeedController.scrollView;
        // Like decreaseScrollSpeed with +1; any upper limit is left to setSpeedLevel.
        int newSpeedLevel = speedScrollView.setSpeedLevel(speedScrollView.speedLevel + 1);
        scrollSpeedController.setScrollSpeed(newSpeedLevel, true);
    }

    @Override
    public final void scrollToPreviousLine() {
        if (sampleTrackWriter == null) {
            return;
        }
        // Same lookup as scrollToNextLine in the other direction; -1 again means no line, and the
        // view stays put.
        int previousLineTop = sampleTrackWriter.findPreviousLineOffset(scrollView.getScrollY(), textView.getLayout(), textView.getPaddingTop(), layoutController.computeTopHeight());
        if (previousLineTop == -1) {
            return;
        }
        scrollView.smoothScrollTo(0, previousLineTop);
    }

    /**
     * view is never read, so any caller may pass null.
     */
    public void mirror(View view) {
        // The stored mirror value must be a Boolean and the flip value a String, or the casts
        // below throw.
        PreviewLayoutController controller = layoutController;
        // Flips the stored mirror setting. The default comes from resources when the preference is
        // absent.
        boolean mirrored = !(Boolean) Prefs.PrefUtil.getPref(R.string.pref_mirror_switch_key,
                BaseApp.appContext.getResources().getBoolean(R.bool.pref_mirror_switch_default));
        Prefs.PrefUtil.setPref(R.string.pref_mirror_switch_key, mirrored);
        // A flip value of "0", which is also the default, mirrors vertically. The other axis is
        // reset to 1 so changing the flip mode never leaves both axes negated.
        boolean mirrorVertically = "0".equals((String) Prefs.PrefUtil.getPref(R.string.pref_flip_key, "0"));
        View mirroredView = controller.scrollView;
        // E.g. mirror off and flip "0": mirrored becomes true, so scaleY is -1 and scaleX 1,
        // turning the text upside down.
        if (mirrorVertically) {
            mirroredView.setScaleX(1.0f);
            mirroredView.setScaleY(mirrored ? -1.0f : 1.0f);
        } else {
            mirroredView.setScaleX(mirrored ? -1.0f : 1.0f);
            mirroredView.setScaleY(1.0f);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Navigation-hiding layout is set on the window before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowHelper.layoutHideNavigation(getWindow());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        UpgradeHelper.migrate(this);
        setContentView(R.layout.activity_preview);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Sent only when the service reports it is running, so a stopped service is not started
        // just to receive this intent.
        if (FloatingWindowService.isRunning) {
            Intent stopFloatingWindowIntent = new Intent(this, FloatingWindowService.class);
            // startService hands this extra to the already running service instance instead of
            // creating a second one.
            stopFloatingWindowIntent.putExtra("ACTION_KEY", 10);
            startService(stopFloatingWindowIntent);
        }
        Intent intent = getIntent();
        // Missing extras give parentKey -1 and scriptId 0. A scriptId of 0 or less counts as a new
        // script.
        this.parentKey = intent.getIntExtra("parent_key", -1);
        this.scriptId = intent.getIntExtra("script_id", 0);
        Toolbar toolbar = findViewById(R.id.preview_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up button is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.scrollView = findViewById(R.id.fullscreen_content);
        this.textView = findViewById(R.id.text);
        View controlsContainer = findViewById(R.id.fullscreen_content_controls);
        // actionBar may be null here; the controller checks for that before hiding it, as
        // toggleControls shows.
        autoScrollController = new AutoScrollController(actionBar, this.scrollView, controlsContainer);
        prefs = BaseApp.prefs;
        ImageView dimUp = findViewById(R.id.dim_up);
        ImageView dimDown = findViewById(R.id.dim_down);
        layoutController = new PreviewLayoutController(this, this.scrollView, dimUp, dimDown, null, null);
        SeekBar seekBar = findViewById(R.id.scroll_progress);
        TextView currentTime = findViewById(R.id.current_time);
        TextView remainingTime = findViewById(R.id.duration);
        // No field keeps the binder; it is built only for what its constructor sets up.
        new ScrollProgressBinder(this, seekBar, scrollView, currentTime, remainingTime);
        scrollSpeedController = new ScrollSpeedController(this, this, layoutController, this.scrollView, (ImageView) findViewById(R.id.play_pause_button));
        keyBindings = new KeyBindings(this, this);
        // ViewModelProvider returns the same PreviewViewModel after a configuration change, so the
        // LiveData cached on it below survives a rotation.
        this.viewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
        // -1 is stored when the caller passed no scroll spot.
        int scrollSpotOffset = intent.getIntExtra("SCROLL_SPOT_OFFSET", -1);
        int topSpace = intent.getIntExtra("SCROLL_SPOT_TOP_SPACE", -1);
        AutoScrollView speedScrollView = scrollSpeedController.scrollView;
        speedScrollView.setScrollSpotOffset(scrollSpotOffset);
        speedScrollView.setScrollSpotTopSpace(topSpace);
        LiveData scriptLiveData;
        // LiveData already held by the view model is reused, so the database is only queried when
        // the view model has none.
        if (parentKey != 2 && parentKey != 4 && this.scriptId > 0) {
            scriptLiveData = viewModel.scriptLiveData;
            if (scriptLiveData == null) {
                scriptLiveData = viewModel.database.getScriptDao().observeScriptItemById(this.scriptId);
                viewModel.scriptLiveData = scriptLiveData;
            }
        } else {
            // Reached for parentKey 2 or 4 or a scriptId of 0 or less. This LiveData is not stored
            // on the view model, so each onCreate reads the preferences again.
            scriptLiveData = viewModel.scriptLiveData;
            if (scriptLiveData == null) {
                MutableLiveData<ScriptItem> editorScript = new MutableLiveData<>();
                scriptLiveData = editorScript;
                // postValue from the disk thread delivers the item on the main thread to the
                // observer attached below; missing keys give an empty title and content.
                AppExecutors.getInstance().diskIo.execute(() -> editorScript.postValue(new ScriptItem(prefs.getString("title", ""), prefs.getString("content", ""))));
            }
        }
        scriptLiveData.observe(this, new ScriptLoadObserver(this));
        if (this.scriptId <= 0) {
            this.isNewScript = true;
            // With no per-script row to load, onStart applies the global preferences.
            this.applyPreferencesOnStart = true;
        } else {
            LiveData providerScriptLiveData = viewModel.scriptSettingsLiveData;
            // Cached the same way as the script LiveData, so a recreated screen reuses the same
            // settings query.
            if (providerScriptLiveData == null) {
                providerScriptLiveData = viewModel.database.getScriptSettingsDao().observeById(this.scriptId);
                viewModel.scriptSettingsLiveData = providerScriptLiveData;
            }
            // On the first script load onStart skips applyAllPreferences; later creations apply
            // the global preferences again.
            this.applyPreferencesOnStart = !viewModel.firstScriptLoad;
            providerScriptLiveData.observe(this, new SettingsAppliedObserver(this));
        }
        // The guide appears while this preference is true or absent. Any pending show of the
        // controls is cancelled first.
        if (prefs.getBoolean("SHOW_FLOATING_GUIDE_KEY", true)) {
            Handler handler = autoScrollController.handler;
            handler.removeCallbacks(autoScrollController.showPart2Runnable);
            handler.postDelayed(autoScrollController.hidePart2Runnable, 100L);
            View floatingGuideScreen = findViewById(R.id.floating_window_guide_screen);
            // Shown over the preview; the dismiss listener gets this screen so the button can act
            // on it.
            floatingGuideScreen.setVisibility(View.VISIBLE);
            Button floatingGuideGotItButton = floatingGuideScreen.findViewById(R.id.floating_guide_got_it_button);
            floatingGuideGotItButton.setOnClickListener(new FloatingGuideDismissListener(this, floatingGuideScreen));
        }
        View dragIconView = findViewById(R.id.drag_icon);
        View.OnTouchListener touchListener = new FocusCenterTouchListener(this);
        dragIconView.setOnTouchListener(touchListener);
        // launchFloatingWindow and onConfirm use this helper, so they rely on onCreate having
        // finished.
        overlayPermissionHelper = new OverlayPermissionHelper(this, this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        specificSettingsItem = menu.findItem(R.id.action_specific_settings);
        // Within this class isNewScript is set only when scriptId is 0 or less, so this branch
        // hides the item; saved scripts keep the visibility and checked state from the menu
        // resource.
        if (isNewScript) {
            specificSettingsItem.setVisible(scriptId > 0);
            specificSettingsItem.setChecked(script != null);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Sets the same flag as pauseScrolling but skips its icon and window-flag updates.
        scrollView.stopped = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up returns by finishing this activity rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_settings) {
            // openSettings never reads its View argument, so null is accepted.
            openSettings(null);
            return true;
        } else if (item.getItemId() == R.id.action_specific_settings) {
            // Holds the state the item is switching to. The help dialog appears only when
            // switching on, unless the user has opted out of it.
            boolean checked = !item.isChecked();
            if (checked && !prefs.getBoolean("NO_SPECIFIC_SETTINGS_HELP", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_specific_settings, null);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.ok, new SpecificSettingsHelpListener(this, dialogView));
                builder.create().show();
            }
            // The new checked state is set whatever the dialog does; onPause reads it to decide
            // whether per-script settings are saved.
            item.setChecked(checked);
            return true;
        } else if (item.getItemId() == R.id.action_floating_window) {
            // This branch has no return, so the event also reaches super.onOptionsItemSelected.
            startFloatingWindow();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause stops scrolling, so nothing scrolls while the screen is hidden.
        pauseScrolling();
        // Set so that returning from settings reapplies preferences in onStart.
        applyPreferencesOnStart = true;
        // Only when the per-script item is checked are the current layout values written, either
        // as a new row or into script.
        if (specificSettingsItem != null && specificSettingsItem.isChecked()) {
            PreviewLayoutController controller = layoutController;
            // Values are stored as integers, e.g. line spacing 1.5 becomes 6, 48 px text at scaled
            // density 2.0 becomes 24, and a dim ratio of 0.35 becomes 35.
            int lineSpacing = Math.round(controller.lineSpacing * 4.0f);
            int speedLevel = controller.scrollView.getSpeedLevel();
            int textSize = Math.round(controller.textView.getTextSize() / controller.density);
            int width = Math.round(controller.widthRatio * 100.0f);
            int focus = Math.round(controller.focusRatio * 100.0f);
            if (script == null) {
                // No settings row exists yet, so a new one is created and tied to this scriptId.
                ScriptSettings newSettings = new ScriptSettings(lineSpacing, speedLevel, textSize, width, focus);
                newSettings.scriptId = scriptId;
                AppExecutors.getInstance().diskIo.execute(new DaoActionRunnable(newSettings));
            } else {
                // The existing row is updated in place before being queued, so script already
                // holds the new values.
                script.lineSpacing = lineSpacing;
                script.step = speedLevel;
                script.textSize = textSize;
                script.width = width;
                script.focus = focus;
                AppExecutors.getInstance().diskIo.execute(new ScriptTaskRunnable(1, script));
            }
        } else if (script != null) {
            // Item off while a row exists: the row is deleted on the disk executor. The field is
            // copied to a local so the lambda deletes the row held now, even if script is replaced
            // before the disk thread runs.
            ScriptSettings settings = script;
            AppExecutors.getInstance().diskIo.execute(() -> AppDatabase.getInstance().getScriptSettingsDao().delete(settings));
        }
        // The spot is saved only when the screen will come back; onResume restores it only after
        // it was saved here.
        if (!isFinishing()) {
            scrollView.updateScrollSpot();
            scrollSpotSaved = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on return because openSettings fills it with the script text just before opening
        // settings.
        FontActivity.sampleText = "";
        if (scrollSpotSaved) {
            scrollView.scheduleScroll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every start, so key bindings changed while the screen was hidden apply on
        // return.
        keyBindings.loadKeyCodes();
        if (applyPreferencesOnStart) {
            // onStart runs before onResume, so preferences are applied before onResume schedules
            // the return to the saved spot.
            layoutController.applyAllPreferences();
        }
    }

    public void openSettings(View view) {
        // view is never read, so this serves both as a click handler and as a direct call with
        // null.
        CharSequence charSequence = textView.getText();
        String text;
        if (charSequence instanceof Spanned) {
            text = ((Spanned) charSequence).toString();
        } else {
            text = charSequence.toString();
        }
        FontActivity.sampleText = text;
        // Settings open as a separate activity, so this screen's onPause runs before it and
        // onStart and onResume run after it.
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public final void decreaseTextSize() {
        // The spot is saved before scaling and restored after, so the same text stays at the
        // reading position after the relayout. increaseTextSize does the same with 1.1.
        scrollView.updateScrollSpot();
        layoutController.scaleTextSize(0.9f);
        scrollView.scheduleScroll();
    }

    @Override
    public final void increaseTextSize() {
        scrollView.updateScrollSpot();
        layoutController.scaleTextSize(1.1f);
        scrollView.scheduleScroll();
    }

    @Override
    public final void toggleControls() {
        AutoScrollController controller = autoScrollController;
        // Hiding cancels a pending show and posts the hide 100 ms later; when the controls are
        // hidden, restart brings them back.
        if (controller.controlsVisible) {
            ActionBar actionBar = controller.actionBar;
            if (actionBar != null) {
                actionBar.hide();
            }
            controller.controlsView.setVisibility(View.GONE);
            controller.controlsVisible = false;
            Handler handler = controller.handler;
            handler.removeCallbacks(controller.showPart2Runnable);
            handler.postDelayed(controller.hidePart2Runnable, 100L);
        } else {
            controller.restart();
        }
    }

    @Override
    public final void endTemporarySpeed() {
        // Pairs with startTemporarySpeed; both go only through the layout controller and leave the
        // stopped flag alone.
        layoutController.loadScrollSpeed();
    }

    /**
     * Returns false after stopping a running scroll and true after starting one.
     */
    @Override
    public final boolean togglePlayback() {
        if (!scrollView.stopped) {
            pauseScrolling();
            return false;
        } else {
            startScrolling();
            return true;
        }
    }

    @Override
    public final void startTemporarySpeed() {
        layoutController.applyTemporarySpeed();
    }

    @Override
    public final void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Called for the floating-window menu item; each subclass decides how that window is started.
     */
    public abstract void startFloatingWindow();

    @Override
    public final boolean togglePlaybackWithControls() {
        // Like togglePlayback, but stopping also counts a launch for the rating prompt.
        if (!scrollView.stopped) {
            pauseScrolling();
            // The same call toggleControls uses to show hidden controls, made right after pausing.
            autoScrollController.restart();
            // count this launch and ask for a rating once the thresholds are met
            // With the values set below, the dialog needs at least 10 counted stops, 3 days since
            // the stored install date and 1 day since the stored remind time.
            AppRate.with(this).setRemindInterval(1).setInstallDays(3).setLaunchTimes(10).monitor();
            // No dialog is shown while the activity is finishing.
            AppRate.showRateDialogIfMeetsConditions(this);
            return false;
        } else {
            startScrolling();
            return true;
        }
    }

    @Override
    public final void onConfirm() {
        // Called when the PermissionDialogFragment is confirmed; the helper then requests the
        // overlay permission.
        overlayPermissionHelper.requestPermission();
    }
}
