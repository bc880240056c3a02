/*
 * Robolectric tests of the fullscreen script preview. Each test stores a script and opens
 * PreviewActivity with an intent carrying script_id and parent_key. It then drives the activity
 * with clicks, touch events and key events, and checks the scroll position, controls, toasts,
 * preferences and per-script settings rows. Shared preferences carry state into each activity, so
 * a test writes them before opening the preview it checks. Because playback keeps reposting its
 * own tick, playing tests advance with tickUntil rather than idling the looper. The static helpers
 * are public so other test classes can open previews the same way.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;
import com.bravovel.elegantteleprompter.settings.font.FontActivity;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.base.BaseApp;
import app.packages.MathUtils;
import app.settings.Prefs;

public class PreviewTest extends AppTestBase {

    /**
     * Forty copies joined by blank lines make a text far taller than the screen, so scrolling,
     * progress, seeking and paragraph paging all have room to move.
     */
    public static final String SPEECH = String.join("\n\n", Collections.nCopies(40,
            "Ladies and gentlemen, thank you for being here tonight."));

    @Before
    public void freshPreferences() {
        // Runs before every test so no earlier test's guide flag leaks in.
        fresh();
    }

    public static void fresh() {
        // The floating-window guide would cover the screen.
        BaseApp.prefs.edit().putBoolean("SHOW_FLOATING_GUIDE_KEY", false).commit();
    }

    public static Intent intent(int id, int parent) {
        // Parent 1 loads a stored script by id; parent 2, as in the editor test, reads title and
        // content from preferences and ignores the id.
        return new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("script_id", id).putExtra("parent_key", parent);
    }

    /** Opens the preview of a stored script as the main list's row does. */
    public static ActivityController<PreviewActivity> start(int id) {
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent(id, 1)).setup();
        PreviewActivity preview = controller.get();
        // Geometry checked later depends on the text being loaded and the padding applied; idling
        // then flushes whatever the load posted.
        waitFor("the script", () -> preview.textView.getText().length() > 0 && preview.scrollView.paddingApplied);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    public static PreviewActivity open(int id) {
        return start(id).get();
    }

    /**
     * The scroll ticks read the real clock and repost with no delay, so idling the looper would not
     * return: runs its messages one by one, the fake clock a millisecond a step (frames and delayed
     * posts come due), until the condition holds.
     */
    public static void tickUntil(String what, BooleanSupplier condition) {
        // The limit is checked with System.currentTimeMillis, so a condition that never holds
        // fails after ten seconds instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            // One message per 1 ms step keeps the loop from draining a queue that refills itself.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    public static Button button(PreviewActivity preview, String text) {
        // The speed buttons are siblings of play/pause; only direct Button children are searched,
        // matched by exact text.
        ViewGroup row = (ViewGroup) preview.findViewById(R.id.play_pause_button).getParent();
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof Button && text.contentEquals(((Button) row.getChildAt(i)).getText()))
                return (Button) row.getChildAt(i);
        throw new AssertionError(text);
    }

    public static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // X is the view's horizontal centre and y is in the view's own coordinates; down time and
        // event time are the same instant.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        // After dispatch the event goes back to the MotionEvent pool.
        event.recycle();
    }

    public static void key(PreviewActivity preview, int code) {
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Runs anything the key handlers posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowTapOpensTheScriptInThePreview() {
        acceptPrivacyPolicy();
        insertScript("Opening speech", SPEECH);
        MainActivity main = startMain().get();
        waitFor("the row", () -> texts(main).contains("Opening speech"));
        // Position 0 is the only row; the click goes to the card inside it.
        main.scriptsRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.script_card).performClick();
        // The intent the row built is replayed into a new PreviewActivity, so the test checks that
        // the row's extras are enough to load the script.
        Intent started = shadowOf(main).getNextStartedActivity();

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();

        waitFor("the title", () -> "Opening speech".contentEquals(preview.getTitle()));
        assertEquals(SPEECH, preview.textView.getText().toString());
    }

    @Test
    public void editorTextOpensAndMissingScriptCloses() {
        BaseApp.prefs.edit().putString("title", "Draft").putString("content", "Unsaved words").commit();
        // Id 0 with parent 2 makes the preview take the text saved under "title" and "content"
        // instead of a database row.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent(0, 2)).setup().get();
        waitFor("the editor's text", () -> "Unsaved words".contentEquals(preview.textView.getText()));
        assertEquals("Draft", preview.getTitle().toString());

        // No script has id 999, so loading fails, the activity finishes and a "failed" toast
        // appears.
        PreviewActivity missing = Robolectric.buildActivity(PreviewActivity.class, intent(999, 1)).setup().get();
        waitFor("the failure", missing::isFinishing);
        assertEquals(missing.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBottomControlsLieOnScreenWithTheirTextsOnOneLine() {
        int id = insertScript("Speech", SPEECH);
        for (String screen : new String[] {"w320dp-h470dp", "w411dp-h891dp"}) {
            // Qualifiers are set before opening, so each preview is laid out at that size: a small
            // phone and a tall one.
            RuntimeEnvironment.setQualifiers(screen);
            PreviewActivity preview = open(id);
            int width = preview.getWindow().getDecorView().getWidth();
            ViewGroup controls = preview.findViewById(R.id.fullscreen_content_controls);
            for (int row = 0; row < controls.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) controls.getChildAt(row);
                for (int i = 0; i < line.getChildCount(); i++) {
                    View view = line.getChildAt(i);
                    int[] at = new int[2];
                    view.getLocationOnScreen(at);
                    String what = screen + " " + view + (view instanceof TextView ? " " + ((TextView) view).getText() : "");
                    // A child must have width and lie inside the window: on a 320 px-wide decor
                    // view, a button at x 300 with width 40 ends at 340 and fails.
                    assertTrue(what, view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= width);
                    // A wrapped label would give two or more lines.
                    if (view instanceof TextView) assertEquals(what, 1, ((TextView) view).getLineCount());
                }
            }
        }
    }

    @Test
    public void playScrollsPauseStopsAndADragPausesTillLifted() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View play = preview.findViewById(R.id.play_pause_button);

        play.performClick();
        // More than 20 px shows scrolling began, not a rounding step.
        tickUntil("the text moves", () -> preview.scrollView.getScrollY() > 20);
        touch(preview.scrollView, MotionEvent.ACTION_DOWN, 200);
        // Two moves from y 200 to 100 make a drag; while the finger stays down, scrolling must be
        // stopped.
        touch(preview.scrollView, MotionEvent.ACTION_MOVE, 150);
        touch(preview.scrollView, MotionEvent.ACTION_MOVE, 100);
        assertTrue(preview.scrollView.stopped);
        touch(preview.scrollView, MotionEvent.ACTION_UP, 100);
        int lifted = preview.scrollView.getScrollY();
        // After the lift, scrolling resumes from where the drag left it, more than 20 px further.
        tickUntil("the text moves again", () -> preview.scrollView.getScrollY() > lifted + 20);

        play.performClick();
        // The second click pauses; two idle seconds must then leave the position unchanged.
        ShadowLooper.idleMainLooper();
        int paused = preview.scrollView.getScrollY();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(paused, preview.scrollView.getScrollY());
    }

    @Test
    public void tappingTheTextShowsHidesControlsOrPlays() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View controls = preview.findViewById(R.id.fullscreen_content_controls);
        preview.textView.performClick();
        // 200 ms lets the delayed hide or show complete before visibility is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, controls.getVisibility());
        preview.textView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // The preference is read when the preview opens, so a new activity is opened to see taps
        // toggle playback instead of the controls.
        Prefs.prefs.edit().putBoolean(preview.getString(R.string.pref_tap_to_play_pause_key), true).commit();
        PreviewActivity tapToPlay = open(insertScript("Other", SPEECH));
        tapToPlay.textView.performClick();
        assertFalse(tapToPlay.scrollView.stopped);
        tapToPlay.textView.performClick();
        assertTrue(tapToPlay.scrollView.stopped);
    }

    @Test
    public void speedButtonsChangeShowAndSaveTheLevel() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        TextView duration = preview.findViewById(R.id.duration);
        String before = duration.getText().toString();

        button(preview, "+").performClick();
        ShadowLooper.idleMainLooper();

        // From the default level 10, "+" gives 11, shown in a toast and saved as a float
        // preference.
        assertEquals("Speed: 11", ShadowToast.getTextOfLatestToast());
        assertEquals(11f, Prefs.prefs.getFloat(preview.getString(R.string.pref_scroll_speed_key), 0), 0);
        // The displayed duration is recomputed from the speed, so its text changes.
        assertNotEquals(before, duration.getText().toString());
        button(preview, "−").performClick();
        button(preview, "−").performClick();
        // Two presses of the minus-sign button, a Unicode character rather than a hyphen, go from
        // 11 to 9.
        assertEquals("Speed: 9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressAndTimesFollowTheScrollAndSeekingPauses() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        SeekBar bar = preview.findViewById(R.id.scroll_progress);
        TextView current = preview.findViewById(R.id.current_time);
        TextView duration = preview.findViewById(R.id.duration);
        // Before playing, the duration label is scrollView.getDuration() run through
        // MathUtils.formatTime.
        assertEquals(MathUtils.formatTime(preview.scrollView.getDuration()), duration.getText().toString());

        preview.findViewById(R.id.play_pause_button).performClick();
        // Waiting past 1500 ms gives the current-time label a nonzero value to compare.
        tickUntil("a second of text", () -> preview.scrollView.getCurrentTime() > 1500);
        // Robolectric draws no frames: the scroll-changed callback a frame sends is sent here.
        ReflectionHelpers.callInstanceMethod(preview.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(bar.getProgress() > 0);
        assertEquals(MathUtils.formatTime(preview.scrollView.getCurrentTime()), current.getText().toString());

        // touch() presses at the bar's horizontal centre, so the seek targets about half of the
        // range.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
        assertTrue(preview.scrollView.stopped);
        int range = preview.textView.getHeight() - preview.scrollView.getHeight();
        // Half the scroll range within 10%: text 5000 px in a 1000 px view gives range 4000, so
        // 2000 ± 400.
        assertEquals(range / 2f, preview.scrollView.getScrollY(), range / 10f);
    }

    @Test
    public void endOfTextStopsAndShowsTheControlsThenTheAd() {
        // With consent recorded, the ad is allowed when playback ends.
        BaseApp.prefs.edit().putBoolean("CONSENT_GRANTED", true).commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View controls = preview.findViewById(R.id.fullscreen_content_controls);
        preview.findViewById(R.id.play_pause_button).performClick();
        // Jumping only after the controls hide shows that reaching the end brings them back.
        tickUntil("the controls hidden", () -> controls.getVisibility() == View.GONE);
        // scrollTo clamps a value this large to the last position, so the next ticks find the end.
        preview.scrollView.scrollTo(0, 1_000_000);
        tickUntil("the end", () -> preview.scrollView.stopped);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        // At the end the text returns to the top, the controls show and the button shows the play
        // icon again.
        assertEquals(0, preview.scrollView.getScrollY());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fullscreen_content_controls).getVisibility());
        assertEquals(preview.scrollSpeedController.playIcon, ((ImageView) preview.findViewById(R.id.play_pause_button)).getDrawable());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // After the ad dialog is dismissed, an interstitial ad object must still be held.
        ad.dismiss();
        ShadowLooper.idleMainLooper();
        assertNotNull(preview.adManager.interstitialAd);
    }

    @Test
    public void withLoopOnTheEndStartsAgainFromTheTop() {
        // With looping on, starting at the end must wrap to the top (below 100 px) and keep
        // playing.
        Prefs.prefs.edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_loop_key), true).commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        preview.scrollView.scrollTo(0, 1_000_000);
        preview.findViewById(R.id.play_pause_button).performClick();
        tickUntil("the top", () -> preview.scrollView.getScrollY() < 100);
        assertFalse(preview.scrollView.stopped);
        // Pausing here stops the reposting scroll before the test ends.
        preview.findViewById(R.id.play_pause_button).performClick();
    }

    @Test
    public void focusBandWidthAndMirrorFollowThePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Focus 20 is a band of 20% of the height centred at 200 px; width 80 leaves 10% padding
        // on each side; flip "1" mirrors horizontally.
        Prefs.prefs.edit().putFloat(context.getString(R.string.pref_focus_key), 20f)
                .putInt(context.getString(R.string.pref_focus_center_key), 200)
                .putFloat(context.getString(R.string.pref_width_key), 80f)
                .putString(context.getString(R.string.pref_flip_key), "1").commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View up = preview.findViewById(R.id.dim_up), down = preview.findViewById(R.id.dim_down);
        int h = preview.scrollView.getHeight();
        // With height 1000, half the band is 100, so the top dim is 200 − 100 = 100 and the bottom
        // dim is 1000 − 200 − 100 = 700.
        assertEquals(200 - h / 10f, up.getLayoutParams().height, 1);
        assertEquals(h - 200 - h / 10f, down.getLayoutParams().height, 1);
        assertEquals(preview.scrollView.getWidth() / 10f, preview.textView.getPaddingLeft(), 1);

        View handle = preview.findViewById(R.id.drag_icon);
        // Dragging the handle from 100 to 140 moves the band centre by 40 px, from 200 to 240, and
        // saves that value.
        touch(handle, MotionEvent.ACTION_DOWN, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 140);
        touch(handle, MotionEvent.ACTION_UP, 140);
        assertEquals(240 - h / 10f, up.getLayoutParams().height, 1);
        assertEquals(240, Prefs.prefs.getInt(context.getString(R.string.pref_focus_center_key), 0));

        button(preview, preview.getString(R.string.mirror)).performClick();
        // Only the x axis is negated, so the text mirrors left to right.
        assertEquals(-1f, preview.scrollView.getScaleX(), 0);
        assertEquals(1f, preview.scrollView.getScaleY(), 0);
    }

    @Test
    public void specificSettingsAreSavedAppliedAndDeleted() {
        int id = insertScript("Talk", SPEECH);
        // start returns the controller, so the test can drive the lifecycle to save the settings.
        ActivityController<PreviewActivity> first = start(id);
        Toolbar toolbar = first.get().findViewById(R.id.preview_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_specific_settings).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_specific_settings, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With the settings dialog open, "+" raises the level to 11, and that level is stored when
        // the activity is destroyed.
        button(first.get(), "+").performClick();
        first.pause().stop().destroy();
        // The write happens off the calling thread, hence the wait before reading the single row.
        waitFor("the saved settings", () -> onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).size() == 1);
        assertEquals(11, onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).get(0).step);

        // The global speed is set to 5 so that level 11 on reopen proves the stored row won.
        Prefs.prefs.edit().putFloat(RuntimeEnvironment.getApplication().getString(R.string.pref_scroll_speed_key), 5f).commit();
        ActivityController<PreviewActivity> again = start(id);
        waitFor("the settings applied", () -> again.get().scrollView.getSpeedLevel() == 11);
        assertEquals(again.get().getString(R.string.specific_settings_applied), ShadowToast.getTextOfLatestToast());
        Toolbar toolbar2 = again.get().findViewById(R.id.preview_toolbar);
        assertTrue(toolbar2.getMenu().findItem(R.id.action_specific_settings).isChecked());
        // Unchecking the action and pausing deletes the row.
        toolbar2.getMenu().performIdentifierAction(R.id.action_specific_settings, 0);
        again.pause();
        waitFor("the settings deleted", () -> onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).isEmpty());
    }

    @Test
    public void remoteKeysDoTheirActions() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        // Right and left step the speed level by one, from 10 to 11 and back.
        key(preview, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(11, preview.scrollView.getSpeedLevel());
        key(preview, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(10, preview.scrollView.getSpeedLevel());
        // Up moves the scroll to 300 px from the top, and Down returns it to 0.
        key(preview, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(300, preview.scrollView.getScrollY());
        key(preview, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, preview.scrollView.getScrollY());
        float size = preview.textView.getTextSize();
        // Plus scales the text size by 1.1 and minus undoes it, within 1 px.
        key(preview, KeyEvent.KEYCODE_PLUS);
        assertEquals(size * 1.1f, preview.textView.getTextSize(), 1);
        key(preview, KeyEvent.KEYCODE_MINUS);
        assertEquals(size, preview.textView.getTextSize(), 1);
        // Each Page Down moves forward one paragraph; Page Up returns to the previous one and Home
        // goes to the top.
        key(preview, KeyEvent.KEYCODE_PAGE_DOWN);
        int paragraph = preview.scrollView.getScrollY();
        assertTrue(paragraph > 0);
        key(preview, KeyEvent.KEYCODE_PAGE_DOWN);
        assertTrue(preview.scrollView.getScrollY() > paragraph);
        key(preview, KeyEvent.KEYCODE_PAGE_UP);
        assertEquals(paragraph, preview.scrollView.getScrollY());
        key(preview, KeyEvent.KEYCODE_MOVE_HOME);
        assertEquals(0, preview.scrollView.getScrollY());
        // Holding Shift raises the level to 30 only while the key is down; releasing it restores
        // 10.
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals(30, preview.scrollView.getSpeedLevel());
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals(10, preview.scrollView.getSpeedLevel());
        // Space acts on key-up alone, first starting playback and then stopping it.
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
        assertFalse(preview.scrollView.stopped);
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
        assertTrue(preview.scrollView.stopped);
    }

    @Test
    public void settingsActionOpensSettingsAndTheReturnAppliesThem() {
        ActivityController<PreviewActivity> controller = start(insertScript("Talk", SPEECH));
        PreviewActivity preview = controller.get();
        Toolbar toolbar = preview.findViewById(R.id.preview_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // Opening settings hands the script's text to the font screen as its sample.
        assertEquals(SPEECH, FontActivity.sampleText);

        controller.pause().stop();
        Prefs.prefs.edit().putFloat(preview.getString(R.string.pref_text_size_key), 40f).commit();
        // The preference changes while the activity is stopped; restarting it applies 40 scaled by
        // density, so 40 px at density 1, within half a pixel.
        controller.restart().start().resume();
        assertEquals(40 * preview.getResources().getDisplayMetrics().density, preview.textView.getTextSize(), 0.5);
    }

    @Test
    public void pausingCountsTowardTheRatePromptWhichShowsAfterItsConditions() {
        // These are the rate library's keys: 86 400 000 ms is one day, so the install date is four
        // days back, with eight launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 86_400_000L)
                .putInt("android_rate_launch_times", 8).commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View play = preview.findViewById(R.id.play_pause_button);
        play.performClick();
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // One play-and-pause counts as a launch, 8 to 9, with no prompt yet.
        assertEquals(9, RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));

        play.performClick();
        play.performClick();
        ShadowLooper.idleMainLooper();
        // The next pause reaches the prompt's conditions, so an AlertDialog shows.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof android.app.AlertDialog && prompt.isShowing());
    }
}
