package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import app.base.BaseApp;

/** The floating window: opening it (with the overlay permission flow) and the service's window. */
public class FloatingWindowTest extends AppTestBase {

    @After
    public void resetStatics() {
        FloatingWindowService.isRunning = false;
    }

    /** The next service started by the app must be the floating window. */
    static Intent nextFloatingStart() {
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Swipes the row to the left with a finger, as a person opens its floating window. */
    static void swipeLeft(View row) {
        View content = row.findViewById(R.id.swipe_content_placeholder);
        long t = SystemClock.uptimeMillis();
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
    public void swipingARowLeftOpensItsFloatingWindowWhenDrawingOverAppsIsAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
        insertScript("Keynote", "Welcome to the keynote.");
        MainActivity main = startMain().get();
        RecyclerView list = main.findViewById(R.id.main_recyclerView);
        waitFor("the row", () -> list.getChildCount() == 1);

        swipeLeft(list.getChildAt(0));

        nextFloatingStart();
        assertEquals("Keynote", BaseApp.prefs.getString("title", null));
        assertEquals("Welcome to the keynote.", BaseApp.prefs.getString("content", null));
    }

    static PreviewActivity startPreview(String content) {
        int id = insertScript("Speech", content);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("script_id", id).putExtra("parent_key", 1);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TextView text = preview.findViewById(R.id.text);
        waitFor("the script's text", () -> content.equals(text.getText().toString()));
        return preview;
    }

    /** From the preview menu without the permission: explanation, settings screen, then the result. */
    static Intent askPermissionFromPreviewMenu(PreviewActivity preview) {
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(preview).clickMenuItem(R.id.action_floating_window);
        waitFor("the explanation", () -> preview.getSupportFragmentManager().findFragmentByTag("DrawPermission") != null);
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
        DialogFragment dialog = (DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("DrawPermission");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        return settings;
    }

    @Test
    public void previewMenuAsksForThePermissionAndStartsTheWindowWhenItIsGranted() {
        PreviewActivity preview = startPreview("Ladies and gentlemen.");
        Intent settings = askPermissionFromPreviewMenu(preview);

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(preview).receiveResult(settings, Activity.RESULT_CANCELED, null);

        Intent started = nextFloatingStart();
        assertTrue(started.hasExtra("SCROLL_SPOT_OFFSET"));
        assertEquals("Ladies and gentlemen.", BaseApp.prefs.getString("content", null));
        assertTrue("the preview closes", preview.isFinishing());
    }

    @Test
    public void aRefusedPermissionStartsNothingAndSaysSo() {
        PreviewActivity preview = startPreview("Ladies and gentlemen.");
        Intent settings = askPermissionFromPreviewMenu(preview);

        shadowOf(preview).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(preview.getString(R.string.floating_window_permission_not_granted), ShadowToast.getTextOfLatestToast());
    }

    static ServiceController<FloatingWindowService> startService(String content) {
        BaseApp.prefs.edit().putString("title", "Speech").putString("content", content).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingWindowService.class)
                .putExtra("SCROLL_SPOT_OFFSET", -1).putExtra("SCROLL_SPOT_TOP_SPACE", -1);
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class, intent).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    static java.util.List<View> windowViews(FloatingWindowService service) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    @Test
    public void theServiceShowsTheTextInAWindowWithANotificationThatStopsIt() {
        FloatingWindowService service = startService("Read me from above.").get();

        assertEquals(1, windowViews(service).size());
        assertEquals("Read me from above.", service.controller.textView.getText().toString());
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        android.app.Notification notification = shadowOf(notifications).getNotification(2);
        assertNotNull(notification);
        assertEquals(notification, shadowOf(service).getLastForegroundNotification());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        service.onStartCommand(tap, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
