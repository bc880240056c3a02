/*
 * Starts the floating window service from an activity, first asking for the draw-over-other-apps
 * permission when it is missing. launch stores the title, content, scroll position and callback in
 * fields, then either calls startFloatingWindow at once or shows PermissionDialogFragment.
 * requestPermission opens the system overlay settings for this package through an IntentLauncher
 * whose result goes to a CallbackAdapter holding this helper. Because the values wait in fields,
 * launch must run before startFloatingWindow is reached from the permission path.
 */
package overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCaller;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import app.base.BaseApp;
import app.createscript.CallbackAdapter;
import app.preview.PermissionDialogFragment;
import app.preview.PreviewActivityBase;
import app.settings.SettingsCallbacks;
import app.ui.IntentLauncher;

public final class OverlayPermissionHelper {
    public final AppCompatActivity activity;
    /**
     * Stays -1 until launch sets the real position.
     */
    public int scrollSpotOffset = -1;
    public int scrollSpotTopSpace = -1;
    public String title;
    public String content;
    public FinishCallback callback;
    public IntentLauncher permissionRequester;

    public interface FinishCallback {
    }

    public OverlayPermissionHelper(AppCompatActivity activity, ActivityResultCaller resultCaller) {
        this.activity = activity;
        this.permissionRequester = new IntentLauncher(resultCaller, new CallbackAdapter(1, this));
    }

    public final void requestPermission() {
        Context context = this.activity;
        // From Android 11 the system ignores the package in this intent and opens the general list
        // of apps, so a long toast with extra guidance is shown first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast toast = Toast.makeText(context, R.string.draw_over_other_apps_extra, Toast.LENGTH_LONG);
            toast.show();
        }
        IntentLauncher requester = this.permissionRequester;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        requester.launcher.launch(intent);
    }

    public final void startFloatingWindow() {
        String title = this.title;
        String content = this.content;
        int scrollSpotOffset = this.scrollSpotOffset;
        int scrollSpotTopSpace = this.scrollSpotTopSpace;
        boolean running = FloatingWindowService.isRunning;
        Context applicationContext = this.activity.getApplicationContext();
        Intent intent = new Intent(applicationContext, FloatingWindowService.class);
        intent.putExtra("SCROLL_SPOT_OFFSET", scrollSpotOffset);
        intent.putExtra("SCROLL_SPOT_TOP_SPACE", scrollSpotTopSpace);
        // Title and content are passed through the shared preferences, while the scroll position
        // goes as intent extras.
        BaseApp.prefs.edit().putString("title", title).putString("content", content).apply();
        // From Android 8 a service started this way must be a foreground service, and the service
        // itself then has to call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(applicationContext, intent);
        } else
            applicationContext.startService(intent);

        // The calling activity is finished only if a callback was given. The callback must be a
        // SettingsCallbacks whose target is a PreviewActivityBase.
        FinishCallback callback = this.callback;
        if (callback != null) {
            SettingsCallbacks callbacks = (SettingsCallbacks) callback;
            ((PreviewActivityBase) callbacks.target).finish();
        }
    }

    public final void launch(String title, String content, int scrollSpotOffset, int scrollSpotTopSpace, SettingsCallbacks callbacks) {
        this.title = title;
        this.content = content;
        this.scrollSpotOffset = scrollSpotOffset;
        this.scrollSpotTopSpace = scrollSpotTopSpace;
        this.callback = callbacks;
        boolean canDrawOverlays;
        int sdkInt = Build.VERSION.SDK_INT;
        AppCompatActivity activity = this.activity;

        // Before Android 6 this permission is granted at install time, so no runtime check is
        // made.
        if (sdkInt < Build.VERSION_CODES.M) {
            canDrawOverlays = true;
        } else {
            canDrawOverlays = Settings.canDrawOverlays(activity);
        }
        if (canDrawOverlays) {
            this.startFloatingWindow();
            return;
        }

        new PermissionDialogFragment().show(activity.getSupportFragmentManager(), "DrawPermission");
    }
}
