/*
 * Drives a running FloatingWindowService through the touch, drag and key helpers, then checks the
 * outcome on the service's layout params, the window's flags, the scroller and the saved
 * preferences. start() starts a fresh service on long text before each test, and tests look up
 * views by id in window, the root view held by service.controller. resetStatics() clears state
 * that outlives a test instance: whatever FloatingWindowTest.forgetServices clears, and
 * SettingsActivity.isVisible. Sizes are compared in pixels through dp(), so the expectations hold
 * at whatever density Robolectric reports.
 */
package overlay;

import static com.bravovel.elegantteleprompter.FloatingWindowTest.drag;
import static com.bravovel.elegantteleprompter.FloatingWindowTest.key;
import static com.bravovel.elegantteleprompter.FloatingWindowTest.longText;
import static com.bravovel.elegantteleprompter.FloatingWindowTest.startService;
import static com.bravovel.elegantteleprompter.FloatingWindowTest.touch;
import static com.bravovel.elegantteleprompter.FloatingWindowTest.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.FloatingWindowTest;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.base.BaseApp;

/** The rules the floating window's jobs rest on: its bounds, rotation, focus, restarts and live settings. */
public class FloatingWindowRulesTest extends AppTestBase {

    /**
     * Set by start() before each test. The restart test keeps its second service in a local
     * instead, so these fields still point at the first one.
     */
    ServiceController<FloatingWindowService> controller;
    FloatingWindowService service;
    View window;

    @Before
    public void start() {
        // Long text gives the scroller room to move, which the scrolling, seeking and Home-key
        // tests rely on.
        controller = startService(longText());
        service = controller.get();
        window = service.controller.window;
    }

    @After
    public void resetStatics() {
        // Both are statics, so they survive into the next test unless reset here; the settings
        // test sets isVisible to true, and leaving it true would make later preference writes
        // reformat their windows.
        FloatingWindowTest.forgetServices();
        SettingsActivity.isVisible = false;
    }

    /**
     * Converts dp to pixels by the display density and truncates toward zero; at density 1.5,
     * dp(15) is 22.5, which gives 22.
     */
    int dp(int value) {
        return (int) (value * service.getResources().getDisplayMetrics().density);
    }

    @Test
    public void theWindowStaysOnScreenAndBetweenItsMinimumAndTheScreenSize() {
        int screenWidth = service.displayMetrics.widthPixels, screenHeight = service.displayMetrics.heightPixels;

        // A 5000 px drag right and up passes every edge, so the position clamps. x and y are
        // offsets from the screen centre, with x positive to the right and y negative upward. With
        // a 320 px screen and a 200 px window, x stops at (320 - 200) / 2 = 60.
        drag(window.findViewById(R.id.top_background), 5000, -5000);
        assertEquals((screenWidth - service.layoutParams.width) / 2, service.layoutParams.x);
        assertEquals((service.layoutParams.height - screenHeight) / 2, service.layoutParams.y);

        // Whatever the drag, the resize handle keeps each side at 200 dp or more.
        drag(window.findViewById(R.id.resize), -5000, -5000);
        assertEquals(dp(200), service.layoutParams.width);
        assertEquals(dp(200), service.layoutParams.height);

        // Each side is also capped at exactly the screen's width or height.
        drag(window.findViewById(R.id.resize), 5000, 5000);
        assertEquals(screenWidth, service.layoutParams.width);
        assertEquals(screenHeight, service.layoutParams.height);
    }

    @Test
    public void aTappedButtonClicksWhileADraggedOneMovesTheWindowAndATappedHandleGivesAHint() {
        int x = service.layoutParams.x;
        View close = window.findViewById(R.id.close_button);
        // The finger goes down at (100, 100) in the button's own coordinates and then moves left.
        touch(close, MotionEvent.ACTION_DOWN, 100, 100);
        touch(close, MotionEvent.ACTION_MOVE, 100 - dp(10), 100);
        assertEquals("no move within 15 dp", x, service.layoutParams.x);
        touch(close, MotionEvent.ACTION_MOVE, 100 - dp(20), 100);
        touch(close, MotionEvent.ACTION_MOVE, 100 - dp(30), 100);
        touch(close, MotionEvent.ACTION_UP, 100 - dp(30), 100);
        // The window moves 10 dp, not 30. The move at 20 dp crosses the 15 dp threshold and only
        // starts the drag, so just the last 10 dp, from 20 to 30, shifts the window.
        assertEquals(x - dp(10), service.layoutParams.x);
        // Lifting the finger after a drag is not a click, so close did not stop the service.
        assertFalse(shadowOf(service).isStoppedBySelf());

        touch(window.findViewById(R.id.resize), MotionEvent.ACTION_DOWN, 50, 50);
        touch(window.findViewById(R.id.resize), MotionEvent.ACTION_UP, 50, 50);
        // A tap on the resize handle with no movement resizes nothing and shows the hint toast.
        assertEquals(service.getString(R.string.resize_hint), ShadowToast.getTextOfLatestToast());

        touch(window.findViewById(R.id.close_button), MotionEvent.ACTION_DOWN, 50, 50);
        touch(window.findViewById(R.id.close_button), MotionEvent.ACTION_UP, 50, 50);
        // A tap with no movement does click close, and the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void draggingPausesScrollingAndLiftingTheFingerResumesIt() {
        // Scrolling is started first, so the pause during the drag shows up as a change in
        // stopped.
        window.findViewById(R.id.play_pause_button).performClick();
        View bar = window.findViewById(R.id.top_background);
        touch(bar, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bar, MotionEvent.ACTION_MOVE, 120, 100);
        // Scrolling is paused while the finger is moving the bar.
        assertTrue(service.controller.scrollView.stopped);
        touch(bar, MotionEvent.ACTION_UP, 120, 100);
        // Lifting the finger resumes the scrolling that was running before the drag.
        assertFalse(service.controller.scrollView.stopped);
        window.findViewById(R.id.play_pause_button).performClick();
    }

    @Test
    public void aRotatedWindowResizesAlongItsTurnedSidesAndIsSavedUnturned() {
        int width = service.layoutParams.width, height = service.layoutParams.height;
        // One click turns the window. The asserts below show that its width and height swap in the
        // layout params.
        window.findViewById(R.id.orientation_button).performClick();

        // Turned by 270 degrees, the handle sits at the top right: up makes the window taller.
        drag(window.findViewById(R.id.resize), 0, -dp(20));
        // Example at density 1: a 300 by 400 px window becomes 400 wide and 300 + 40 = 340 tall,
        // twice the 20 px drag.
        assertEquals(height, service.layoutParams.width);
        assertEquals(width + dp(40), service.layoutParams.height);
        controller.destroy();
        // The static flag is cleared by hand after destroy, before the next service is started.
        FloatingWindowService.isRunning = false;

        // The new service comes up turned, with the size reached above, so both the orientation
        // and the size were saved.
        FloatingWindowService next = startService("Short text.").get();
        assertEquals(height, next.layoutParams.width);
        assertEquals(width + dp(40), next.layoutParams.height);

        // Three more turns make four in all, which brings the window back to 0 degrees. The sides
        // swap back, so the 40 dp gained as turned height is now width, and the saved orientation
        // reads 0.
        for (int turn = 0; turn < 3; turn++) next.controller.window.findViewById(R.id.orientation_button).performClick();
        assertEquals(0f, next.controller.contentLayout.getRotation(), 0);
        assertEquals(width + dp(40), next.layoutParams.width);
        // The default of -1 makes a missing key fail the assert instead of passing as 0.
        assertEquals(0, BaseApp.prefs.getInt("ORIENTATION_KEY", -1));
    }

    @Test
    public void theProgressBarPausesAndSeeksAndTheEndOfTheTextBringsBackTheTopAndTheControls() {
        window.findViewById(R.id.play_pause_button).performClick();
        View progress = window.findViewById(R.id.scroll_progress);
        // A touch at x equal to the bar's width maps to the very end of the text.
        touch(progress, MotionEvent.ACTION_DOWN, progress.getWidth(), 1);
        touch(progress, MotionEvent.ACTION_UP, progress.getWidth(), 1);
        assertTrue("paused", service.controller.scrollView.stopped);
        assertFalse("at the end", service.controller.scrollView.canScrollVertically(1));

        window.findViewById(R.id.play_pause_button).performClick();
        // Idling runs the work queued on the main looper; the asserts below need it to have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.controller.scrollView.stopped);
        assertEquals(0, service.controller.scrollView.getScrollY());
        // Playing from the end stops scrolling, jumps to the top and shows the controls again.
        assertEquals(View.VISIBLE, window.findViewById(R.id.control_group).getVisibility());
    }

    @Test
    public void aSmallerScreenShrinksTheWindowAndItsResizeLimit() {
        // The window is first grown to the full old screen, so the change to a smaller screen must
        // shrink it.
        drag(window.findViewById(R.id.resize), 5000, 5000);
        RuntimeEnvironment.setQualifiers("w240dp-h320dp");

        // setQualifiers changes only the resources' configuration. The service learns of the new
        // screen only when this callback is delivered by hand.
        service.onConfigurationChanged(service.getResources().getConfiguration());

        assertEquals(dp(240), service.layoutParams.width);
        assertEquals(dp(320), ((WindowManager.LayoutParams) window.getLayoutParams()).height);
        // The resize limit follows the new screen, so growing again stops at 240 dp.
        drag(window.findViewById(R.id.resize), 5000, 5000);
        assertEquals(dp(240), service.layoutParams.width);
    }

    /**
     * Reads the flags the window view carries now, so each assert sees the latest update.
     */
    int flags() {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
    }

    @Test
    public void aTouchInsideTakesTheKeysAndATouchOutsideOrBackGivesThemBack() {
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(0, flags() & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Watching outside touches is what lets the ACTION_OUTSIDE below reach the window and hand
        // the keys back.
        assertTrue((flags() & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0);

        touch(window, MotionEvent.ACTION_OUTSIDE, 10, 10);
        assertTrue((flags() & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        touch(window, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window, MotionEvent.ACTION_UP, 10, 10);
        // After focus is taken again, Back also makes the window unfocusable.
        key(window, KeyEvent.KEYCODE_BACK);
        assertTrue((flags() & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }

    @Test
    public void theTemporarySpeedKeyActsWhileHeldAndTheBeginningKeyGoesToTheTop() {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT));
        // While left Shift is held, the level is 30; releasing it restores the starting level of
        // 10.
        assertEquals(30, service.controller.scrollView.speedLevel);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals(10, service.controller.scrollView.speedLevel);

        service.controller.scrollView.scrollTo(0, 500);
        key(window, KeyEvent.KEYCODE_MOVE_HOME);
        // A full second of looper time lets the scroll back to the top finish before scrollY is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, service.controller.scrollView.getScrollY());
    }

    @Test
    public void aSecondStartShowsTheNewTextPausedInTheSameWindow() {
        // Scrolling is started first, so the paused state after the second start can be credited
        // to that start.
        window.findViewById(R.id.play_pause_button).performClick();
        BaseApp.prefs.edit().putString("content", "The next script.").commit();

        // Start id 2 delivers a second onStartCommand to the running service, as a repeated
        // startService call would.
        controller.startCommand(0, 2);

        // The service keeps one window and one notification, and shows the new "content"
        // preference paused.
        assertEquals(1, windowViews(service).size());
        assertEquals("The next script.", service.controller.textView.getText().toString());
        assertTrue(service.controller.scrollView.stopped);
        assertEquals(1, shadowOf(service.getSystemService(NotificationManager.class)).size());
    }

    float textSize() {
        return service.controller.textView.getTextSize();
    }

    /** The settings screen writes the app's preferences; Prefs may still hold an earlier test's. */
    void setTextSizeInSettings(float size) {
        String key = service.getString(R.string.pref_text_size_key);
        BaseApp.prefs.edit().putFloat(key, size).commit();
        // Runs whatever the write queued on the main looper, so the assert sees the window after
        // any reaction to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSettingChangedWhileTheSettingsScreenShowsReformatsTheWindow() {
        float before = textSize();
        setTextSizeInSettings(30);
        // With the settings screen not shown, writing 30 leaves the text size unchanged.
        assertEquals("settings screen not shown", before, textSize(), 0);

        SettingsActivity.isVisible = true;
        setTextSizeInSettings(31);
        // The text size is in pixels; at density 1.5 it is 31 × 1.5 = 46.5. The 0.5 tolerance
        // allows for rounding.
        assertEquals(31 * service.getResources().getDisplayMetrics().density, textSize(), 0.5);
    }
}
