/*
 * Covers the floating window: the overlay-permission flow from the main list and from the preview,
 * and the window that FloatingWindowService draws. askPermission runs an action with drawing
 * disabled, walks the explanation dialog to the settings request, and hands back that intent. Each
 * test then answers it after choosing canDrawOverlays, which decides the outcome whatever the
 * result code. startService builds the service directly from prefs and extras, and windowViews
 * lists what it added to the window manager. touch, drag and key feed synthetic input to the
 * window and idle the main looper so the effects are visible. The static isRunning flag is cleared
 * after every test, since it would otherwise carry into the next one.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import app.base.AppPreferences;
import app.base.BaseApp;
import app.settings.Prefs;

/** The floating window: opening it (with the overlay permission flow) and the service's window. */
public class FloatingWindowTest extends AppTestBase {

    @After
    public void resetStatics() {
        forgetServices();
    }

    public static void forgetServices() {
        // The flag is static, so it persists between tests in the same JVM unless reset here.
        FloatingWindowService.isRunning = false;
    }

    /** The next service started by the app must be the floating window. */
    public static Intent nextFloatingStart() {
        // getNextStartedService consumes the start it returns, so each call checks a different
        // start.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Swipes the row to the left with a finger, as a person opens its floating window. */
    public static void swipeLeft(View row) {
        View content = row.findViewById(R.id.swipe_content_placeholder);
        long t = SystemClock.uptimeMillis();
        // For a 1000-pixel-wide row the finger goes down at x 990, moves to 950, then to 390, and
        // lifts there: 60% of the width to the left, at mid-height, with events 20 ms apart.
        float x = content.getWidth() - 10, y = content.getHeight() / 2f;
        float[] xs = {x, x - 40, x - content.getWidth() * 0.6f, x - content.getWidth() * 0.6f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0);
            content.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void swipingARowLeftAsksForThePermissionAndOpensItsFloatingWindow() {
        insertScript("Keynote", "Welcome to the keynote.");
        MainActivity main = startMain().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerView);
        waitFor("the row", () -> list.getChildCount() == 1);

        // The swipe opens the explanation; the returned intent is the settings request that the
        // test answers next.
        Intent settings = askPermission(main, () -> swipeLeft(list.getChildAt(0)));
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is RESULT_CANCELED even here. The service still starts because the app
        // checks canDrawOverlays, not the code, as the refusal test below confirms.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

        nextFloatingStart();
        // The script's title and text reach the window through prefs rather than intent extras.
        assertEquals("Keynote", BaseApp.prefs.getString("title", null));
        assertEquals("Welcome to the keynote.", BaseApp.prefs.getString("content", null));
    }

    public static PreviewActivity startPreview(String content) {
        int id = insertScript("Speech", content);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("script_id", id).putExtra("parent_key", 1);
        // parent_key 1 marks the preview as opened from the main list; the test waits until the
        // text view shows the script.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TextView text = preview.findViewById(R.id.text);
        waitFor("the script's text", () -> content.equals(text.getText().toString()));
        return preview;
    }

    /** Without the permission, opening the window explains, then opens the settings screen. */
    static Intent askPermission(AppCompatActivity activity, Runnable open) {
        ShadowSettings.setCanDrawOverlays(false);
        open.run();
        waitFor("the explanation", () -> activity.getSupportFragmentManager().findFragmentByTag("DrawPermission") != null);
        // Before the user answers the explanation, no service may start.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DrawPermission");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the click's request for the settings screen is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        return settings;
    }

    @Test
    public void previewMenuAsksForThePermissionAndStartsTheWindowWhenItIsGranted() {
        PreviewActivity preview = startPreview("Ladies and gentlemen.");
        Intent settings = askPermission(preview, () -> shadowOf(preview).clickMenuItem(R.id.action_floating_window));

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(preview).receiveResult(settings, Activity.RESULT_CANCELED, null);

        Intent started = nextFloatingStart();
        // A start from the preview carries SCROLL_SPOT_OFFSET, and the preview closes once the
        // window opens.
        assertTrue(started.hasExtra("SCROLL_SPOT_OFFSET"));
        assertEquals("Ladies and gentlemen.", BaseApp.prefs.getString("content", null));
        assertTrue("the preview closes", preview.isFinishing());
    }

    @Test
    public void aRefusedPermissionStartsNothingAndSaysSo() {
        PreviewActivity preview = startPreview("Ladies and gentlemen.");
        Intent settings = askPermission(preview, () -> shadowOf(preview).clickMenuItem(R.id.action_floating_window));

        // The same cancelled result, now with the permission still off, starts nothing and shows
        // floating_window_permission_not_granted.
        shadowOf(preview).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(preview.getString(R.string.floating_window_permission_not_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReturningUserSeesAnAdFirstAndTheWindowOpensWhenItCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences.get(RuntimeEnvironment.getApplication()).edit().putBoolean("CONSENT_GRANTED", true).commit();
        // With consent granted and USED_FLOATING_BEFORE set, the ad dialog comes first; the
        // service starts only after it is dismissed and the looper idles.
        BaseApp.prefs.edit().putBoolean("USED_FLOATING_BEFORE", true).commit();
        PreviewActivity preview = startPreview("Ladies and gentlemen.");

        shadowOf(preview).clickMenuItem(R.id.action_floating_window);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("the ad shows", ad.isShowing());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());

        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        nextFloatingStart();
        assertTrue(preview.isFinishing());
    }

    public static ServiceController<FloatingWindowService> startService(String content) {
        BaseApp.prefs.edit().putString("title", "Speech").putString("content", content).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingWindowService.class)
                .putExtra("SCROLL_SPOT_OFFSET", -1).putExtra("SCROLL_SPOT_TOP_SPACE", -1);
        // startCommand(0, 1) passes no flags and start id 1. Idling afterwards lets posted setup
        // finish before the test reads the window.
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static List<View> windowViews(FloatingWindowService service) {
        // The shadow of the service's window manager lists the views it holds; closing the window
        // must empty this list.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    @Test
    public void theServiceShowsTheTextInAWindowWithANotificationThatStopsIt() {
        FloatingWindowService service = startService("Read me from above.").get();

        assertEquals(1, windowViews(service).size());
        assertEquals("Read me from above.", service.controller.textView.getText().toString());
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        // The notification posted with id 2 is also the foreground notification.
        Notification notification = shadowOf(notifications).getNotification(2);
        assertNotNull(notification);
        assertEquals(notification, shadowOf(service).getLastForegroundNotification());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Feeding the notification's own intent back to onStartCommand makes the service stop
        // itself.
        service.onStartCommand(tap, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A finger on a view of the floating window, at screen position (x, y). */
    public static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0; only the action and position matter here.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void drag(View view, float dx, float dy) {
        // Presses at (100, 100), moves halfway, then all the way by (dx, dy), and lifts at the end
        // point.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(view, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void key(View window, int keyCode) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playbackInTheWindowFollowsThePlayButtonTheSpeedButtonsAndTheKeys() {
        // Long text gives the view room to scroll.
        FloatingWindowService service = startService(longText()).get();
        View window = service.controller.window;
        AutoScrollView scroll = service.controller.scrollView;

        window.findViewById(R.id.play_pause_button).performClick();
        assertTrue("scrolling", !scroll.stopped);
        // Playing hides control_group, the space key pauses, and a tap on the text shows the
        // controls again.
        assertEquals(View.GONE, window.findViewById(R.id.control_group).getVisibility());

        key(window, KeyEvent.KEYCODE_SPACE);
        assertTrue("paused by the play/pause key", scroll.stopped);

        int level = scroll.speedLevel;
        window.findViewById(R.id.increase_button).performClick();
        assertEquals(level + 1, scroll.speedLevel);
        // Each speed step is also stored as a float under pref_scroll_speed_key; the delta 0
        // demands an exact match.
        assertEquals(level + 1, Prefs.prefs.getFloat(service.getString(R.string.pref_scroll_speed_key), 0), 0);
        window.findViewById(R.id.decrease_button).performClick();
        assertEquals(level, scroll.speedLevel);

        window.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, window.findViewById(R.id.control_group).getVisibility());
    }

    public static String longText() {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= 200; i++) text.append("Line ").append(i).append(" of the speech.\n");
        return text.toString();
    }

    @Test
    public void theTopBarMovesTheWindowAndTheHandleResizesItAndTheSizeIsSavedOnClose() {
        ServiceController<FloatingWindowService> controller = startService("Short text.");
        FloatingWindowService service = controller.get();
        View window = service.controller.window;
        // Captures the starting position and width so the changes below can be checked as offsets.
        int x = service.layoutParams.x, y = service.layoutParams.y, width = service.layoutParams.width;

        drag(window.findViewById(R.id.top_background), -20, 30);
        assertEquals(x - 20, service.layoutParams.x);
        assertEquals(y + 30, service.layoutParams.y);

        drag(window.findViewById(R.id.resize), 15, 0);
        // Dragging the resize handle 15 px to the right widens the window by 30 px, twice the
        // finger's move. The new width reaches both the service's params and the view's own
        // params.
        assertEquals(width + 30, service.layoutParams.width);
        assertEquals(width + 30, ((WindowManager.LayoutParams) window.getLayoutParams()).width);

        controller.destroy();
        // Destroying the service saves the width under FLOATING_WINDOW_WIDTH_KEY and removes the
        // window's views.
        assertEquals(width + 30, BaseApp.prefs.getInt("FLOATING_WINDOW_WIDTH_KEY", 0));
        assertEquals(0, windowViews(service).size());
    }

    @Test
    public void theRotateButtonTurnsTheContentAQuarterAndTheNextWindowKeepsIt() {
        FloatingWindowService service = startService("Short text.").get();
        int width = service.layoutParams.width, height = service.layoutParams.height;

        service.controller.window.findViewById(R.id.orientation_button).performClick();

        // One press rotates the content to 270 degrees and swaps the window's width and height.
        assertEquals(270f, service.controller.contentLayout.getRotation(), 0);
        assertEquals(height, service.layoutParams.width);
        assertEquals(width, service.layoutParams.height);
        // The flag is cleared by hand so a second service can be built in the same test; that
        // service starts with the stored rotation.
        FloatingWindowService.isRunning = false;
        assertEquals(270f, startService("Short text.").get().controller.contentLayout.getRotation(), 0);
    }

    @Test
    public void inTheNarrowestWindowEachTopBarButtonIsHitAtItsCentre() {
        FloatingWindowService service = startService("Short text.").get();
        View window = service.controller.window;
        int[] ids = {R.id.floating_window_back_button, R.id.orientation_button, R.id.settings_button,
                R.id.opacity_button, R.id.minimize_button, R.id.fullscreen_button, R.id.close_button};
        // The window starts at its narrowest: 200 dp converted to pixels and rounded.
        assertEquals(Math.round(200 * service.getResources().getDisplayMetrics().density), window.getWidth());
        Rect[] buttons = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) window.findViewById(ids[i]).getHitRect(buttons[i] = new Rect());
        // Every pair of buttons is checked, so each button's hit rect contains its own centre and
        // no other button's. The message names both buttons.
        for (int i = 0; i < ids.length; i++)
            for (int j = 0; j < ids.length; j++)
                assertEquals(service.getResources().getResourceEntryName(ids[i]) + " / " + service.getResources().getResourceEntryName(ids[j]),
                        i == j, buttons[j].contains(buttons[i].centerX(), buttons[i].centerY()));
    }

    @Test
    public void theWindowsButtonsCloseItOpenTheFullscreenPreviewAndTheSettings() {
        FloatingWindowService service = startService("Short text.").get();
        View window = service.controller.window;
        Application app = RuntimeEnvironment.getApplication();

        window.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        window.findViewById(R.id.opacity_button).performClick();
        assertEquals(service.getString(R.string.upgrade_to_pro_opacity), ShadowToast.getTextOfLatestToast());
        window.findViewById(R.id.minimize_button).performClick();
        assertEquals(service.getString(R.string.upgrade_to_pro_minimize), ShadowToast.getTextOfLatestToast());

        window.findViewById(R.id.fullscreen_button).performClick();
        Intent fullscreen = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), fullscreen.getComponent().getClassName());
        // The fullscreen button opens the preview with parent_key 4. Starting that preview starts
        // the floating service again, carrying ACTION_KEY 10.
        assertEquals(4, fullscreen.getIntExtra("parent_key", 0));
        Robolectric.buildActivity(PreviewActivity.class, fullscreen).setup();
        assertEquals(10, nextFloatingStart().getIntExtra("ACTION_KEY", 0));

        // Close stops the service itself, just as the notification's intent does.
        window.findViewById(R.id.close_button).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
