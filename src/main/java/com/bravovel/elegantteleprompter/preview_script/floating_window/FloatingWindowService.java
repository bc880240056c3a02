/*
 * Keeps a window drawn over other apps that shows the script text through a
 * FloatingWindowController. onCreate sizes the window from stored preferences, clamps that size to
 * the screen and adds it with the WindowManager. onStartCommand loads the text and handles the
 * close and collapse actions. Configuration changes re-clamp the size and rotate the position, and
 * onDestroy saves the size. All geometry lives in layoutParams: each method changes it and then
 * calls applyLayoutUpdate.
 */
package com.bravovel.elegantteleprompter.preview_script.floating_window;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseApp;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;

import app.log.Logger;

import overlay.FloatingWindowController;
import overlay.FloatingWindowHost;
import overlay.WindowResizeListener;

import app.ui.controls.SampleTrackWriter;
import app.ui.controls.ScrollSpeedController;

import app.ui.ForegroundNotification;

import app.packages.MathUtils;

/**
 * A service that provides persistent access to a window over other app/system windows.
 */
public class FloatingWindowService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener, FloatingWindowHost {
  /**
   * Static and set true on the first start command, false in onDestroy. It decides whether a start
   * shows the notification and restores the scroll spot, or pauses and restores the window.
   */
  public static boolean isRunning;
  public WindowResizeListener sizeConfig;
  public WindowManager windowManager;
  public FloatingWindowController controller;
  public WindowManager.LayoutParams layoutParams;
  public DisplayMetrics displayMetrics;
  public SharedPreferences prefs;
  /**
   * Width and height hold the user's window size in pixels, clamped to the screen; headSize is the
   * pixel size of the collapsed head icon.
   */
  public int widthSetting, heightSetting, headSize;
  /**
   * While true, the window wraps the head icon and positions are clamped by headSize.
   */
  public boolean collapsed;

  @Override
  public final IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is only started.
    return null;
  }

  /**
   * With CENTER gravity, x and y are offsets from the screen centre, so the window stays on screen
   * while |x| is at most (screen - window) / 2. Example: on a 1080 px screen with a 600 px window,
   * x is clamped to [-240, 240]. This only changes layoutParams; applyLayoutUpdate must follow.
   */
  public final void updatePosition(int x, int y) {
    layoutParams.x = MathUtils.clamp(x,
      (-displayMetrics.widthPixels + (collapsed ? headSize : widthSetting)) / 2,
      (displayMetrics.widthPixels - (collapsed ? headSize : widthSetting)) / 2);
    layoutParams.y = MathUtils.clamp(y,
      (-displayMetrics.heightPixels + (collapsed ? headSize : heightSetting)) / 2,
      (displayMetrics.heightPixels - (collapsed ? headSize : heightSetting)) / 2);
  }

  public final void applyLayoutUpdate() {
    // Changes to layoutParams take effect only when they are pushed here, and the window must
    // already be added.
    windowManager.updateViewLayout(controller.window, layoutParams);
  }

  public final int getRotationDegrees() {
    // Unknown rotation values fall through to 0.
    switch (windowManager.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_270:
        return 270;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_90:
        return 90;
      case Surface.ROTATION_0:
      default:
        return 0;
    }
  }

  /**
   * @param additionalFlags The flags to be set additionally.
   */
  @SuppressLint("WrongConstant")
  public final void updateWindowFlags(int additionalFlags) {
    // FLAG_LAYOUT_IN_SCREEN and FLAG_TOUCHABLE_WHEN_WAKING are always kept, and every other flag
    // is replaced by additionalFlags. Flags set in onCreate, such as FLAG_WATCH_OUTSIDE_TOUCH, are
    // dropped unless they are passed in again.
    int flags = additionalFlags
      | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;

    // Return early if the flags are already set
    if (layoutParams.flags == flags) return;

    Logger.log("updateWindowFlag: " + flags);

    layoutParams.flags = flags;
    applyLayoutUpdate();
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Fresh metrics are needed because the screen width and height swap on rotation.
    displayMetrics = getResources().getDisplayMetrics();

    // Update the size config
    sizeConfig.minHeight = sizeConfig.minWidth = (int) (displayMetrics.density * 200.0F);
    sizeConfig.maxWidth = displayMetrics.widthPixels;
    sizeConfig.maxHeight = displayMetrics.heightPixels;

    // Make sure the active window won't exceed the new screen size. While collapsed, the window
    // keeps wrapping the head icon and the user's size waits for the restore.

    widthSetting = MathUtils.clamp(widthSetting, 0, displayMetrics.widthPixels);
    if (layoutParams != null && !collapsed) layoutParams.width = widthSetting;

    heightSetting = MathUtils.clamp(heightSetting, 0, displayMetrics.heightPixels);
    if (layoutParams != null && !collapsed) layoutParams.height = heightSetting;

    // Rotate the window position by the change in display rotation
    FloatingWindowController controller = FloatingWindowService.this.controller;
    FloatingWindowService service = (FloatingWindowService) controller.service;

    // angle is the rotation change since the last configuration; controller.angle then remembers
    // the new rotation for the next change.
    int angle = service.getRotationDegrees() - controller.angle;
    controller.angle = service.getRotationDegrees();

    int positionX = service.layoutParams.x;
    int positionY = service.layoutParams.y;
    double radians = (float) Math.toRadians(angle);

    // Rounding makes sin and cos exactly -1, 0 or 1 for quarter turns, so the integer position
    // keeps no float error.
    int sin = (int) Math.round(Math.sin(radians));
    int cos = (int) Math.round(Math.cos(radians));

    // Rotates the centre offset by the rotation change. Example: a 90 degree change gives sin 1
    // and cos 0, so (100, 50) becomes (50, -100).
    int newPositionX = sin * positionY + cos * positionX;
    int newPositionY = cos * positionY - sin * positionX;
    // Clamping against the new screen comes before applying, so the rotated window stays visible.
    service.updatePosition(newPositionX, newPositionY);
    service.applyLayoutUpdate();
  }

  @Override
  public final void onCreate() {
    Logger.log("onCreate: Floating Window");
    super.onCreate();

    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    // Without a window manager nothing can be shown, so the service stops before any other field
    // is set.
    if (windowManager == null) {
      stopSelf();
      return;
    }

    displayMetrics = getResources().getDisplayMetrics();
    prefs = BaseApp.prefs;

    // Keep the width smaller than screen width
    widthSetting = MathUtils.clamp(prefs.getInt("FLOATING_WINDOW_WIDTH_KEY",
      (int) (200 * displayMetrics.density)), 0, displayMetrics.widthPixels);

    if (layoutParams != null) {
      layoutParams.width = widthSetting;
    }

    // Keep the height smaller than screen height
    heightSetting = MathUtils.clamp(prefs.getInt("FLOATING_WINDOW_HEIGHT_KEY",
        (int) (300 * displayMetrics.density)), 0,
      displayMetrics.heightPixels);

    if (layoutParams != null) {
      layoutParams.height = heightSetting;
    }

    // Configure the window
    @SuppressLint("WrongConstant") final WindowManager.LayoutParams wp = new WindowManager.LayoutParams(
      widthSetting,
      heightSetting,
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        : WindowManager.LayoutParams.TYPE_PHONE,
      WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
      PixelFormat.TRANSLUCENT);

    // CENTER gravity makes x and y offsets from the screen centre, which updatePosition and the
    // rotation math rely on.
    wp.gravity = Gravity.CENTER;

    layoutParams = wp;

    // The controller builds the window view that is added next.
    controller = new FloatingWindowController(this, this);

    // Add the window
    windowManager.addView(controller.window, layoutParams);

    // A stored orientation rotates the window only when it is neither undefined nor portrait.
    int orientation = controller.preferences.getInt("ORIENTATION_KEY", Configuration.ORIENTATION_UNDEFINED);
    if (orientation != Configuration.ORIENTATION_UNDEFINED && orientation != Configuration.ORIENTATION_PORTRAIT) {
      controller.rotate(orientation);
    }

    // onConfigurationChanged updates this listener's size limits, so it must exist before any
    // configuration change arrives.
    sizeConfig = new WindowResizeListener(controller, this, displayMetrics);

    // Get the dimension of the head view
    headSize = Math.round(getResources().getDimension(R.dimen.head_size));

    // Paired with the unregister call in onDestroy.
    prefs.registerOnSharedPreferenceChangeListener(this);

    // The first-use flag is written only once.
    if (!BaseApp.prefs.getBoolean("USED_FLOATING_BEFORE", false)) {
      prefs.edit().putBoolean("USED_FLOATING_BEFORE", true).apply();
    }
  }

  @Override
  public final void onDestroy() {
    Logger.log("onDestroy: Floating Window");
    super.onDestroy();

    prefs.unregisterOnSharedPreferenceChangeListener(this);

    int savedWidth;
    int savedHeight;

    // Swap the saved dimensions if the content layout is rotated
    if (controller.contentLayout.turned) {
      // While the content is turned, the saved width and height are swapped relative to the live
      // settings.
      savedWidth = heightSetting;
      savedHeight = widthSetting;
    } else {
      savedWidth = widthSetting;
      savedHeight = heightSetting;
    }

    // apply() writes the preferences asynchronously.
    prefs.edit()
      .putInt("FLOATING_WINDOW_WIDTH_KEY", savedWidth)
      .putInt("FLOATING_WINDOW_HEIGHT_KEY", savedHeight)
      .apply();

    // Remove the window
    if (windowManager != null) {
      // Paired with the addView in onCreate.
      windowManager.removeView(controller.window);
    }

    isRunning = false;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    FloatingWindowController controller = FloatingWindowService.this.controller;

    /*
     * If this method is called because of user scrolling,
     * reset user scrolled.
     */
    if (controller.userScrolled) {
      // A preference write caused by user scrolling is consumed once: the flag is cleared and no
      // relayout follows.
      controller.userScrolled = false;
      return;
    }

    // Settings changes are applied live only while the settings screen is visible.
    if (SettingsActivity.isVisible) {
      /*
       * Update the layout unless only an opacity setting is changed.
       */
      if (!key.equals(controller.textOpacityKey)
        && !key.equals(controller.backgroundOpacityKey)) {

        AutoScrollView scrollView = controller.scrollView;
        // The order matters: the scroll spot is read from the old layout, all preferences are
        // reapplied, and then scheduleScroll scrolls back to the same text position under the new
        // layout.
        scrollView.updateScrollSpot();
        controller.layoutController.applyAllPreferences();
        scrollView.scheduleScroll();

        // Key bindings are reloaded, since they may have changed along with the settings.
        controller.keyBindings.loadKeyCodes();
      }
    }
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // A missing intent is treated as action 0, the normal content-loading path.
    int action = intent != null ? intent.getIntExtra("ACTION_KEY", 0) : 0;

    // 10: close the window, 11: collapse the window
    if (action == 10) {
      // Close removes the notification and stops; START_NOT_STICKY keeps the system from
      // restarting the service.
      stopForeground(true);
      stopSelf();
      return Service.START_NOT_STICKY;
    } else if (action == 11) {
      FloatingWindowController controller = FloatingWindowService.this.controller;

      // Collapse pauses scrolling, hides the content and shows only the head icon.
      controller.pauseScrolling();
      controller.contentLayout.setVisibility(View.GONE);
      controller.headIcon.setVisibility(View.VISIBLE);

      FloatingWindowService service = (FloatingWindowService) controller.service;
      // Collapsing shrinks the window to the head icon. The collapsed flag makes updatePosition
      // clamp by head size.
      if (!service.collapsed) {
        // Collapse the view
        service.collapsed = true;

        // Fit content
        service.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        service.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        service.applyLayoutUpdate();
      }

      // Collapse returns before the content is reloaded, so the text and scroll position stay as
      // they are.
      return Service.START_STICKY;
    }

    // Content Reading
    String samples = BaseApp.prefs.getString("content", "");
    // The text comes from the "content" preference and is empty if that preference is absent.
    SpannableString contentText = new SpannableString(samples);
    TextView textView = this.controller.textView;
    textView.setText(contentText);
    // The writer starts from the displayed text's string at position 0.
    this.controller.sampleTrackWriter = new SampleTrackWriter(textView.getText().toString(), 0);

    if (!isRunning) {
      // First start: the service becomes a foreground service with a notification.
      isRunning = true;

      ForegroundNotification.showForegroundNotification(this,
        getString(R.string.app_name),
        getString(R.string.notification_active_floating_window),
        getString(R.string.tap_to_disable));

      // Apply scroll spot data only if just starting the service
      if (intent != null) {
        ScrollSpeedController playbackController = FloatingWindowService.this.controller.playbackController;
        // The -1 defaults mean no saved spot, and scheduleScroll then skips restoring the
        // position.
        int scrollSpotOffset = intent.getIntExtra("SCROLL_SPOT_OFFSET", -1);
        int scrollSpotTopSpace = intent.getIntExtra("SCROLL_SPOT_TOP_SPACE", -1);
        AutoScrollView playbackScrollView = playbackController.scrollView;
        playbackScrollView.setScrollSpotOffset(scrollSpotOffset);
        playbackScrollView.setScrollSpotTopSpace(scrollSpotTopSpace);
        this.controller.scrollView.scheduleScroll();
      }
    } else {
      // Already running: scrolling is paused, the window is restored from a possible collapse and
      // scrolled to half the view height.
      this.controller.pauseScrolling();
      this.controller.restoreWindow();
      this.controller.scrollView.scrollTo(0, this.controller.scrollView.getHeight() / 2);
    }
    return Service.START_STICKY;
  }
}
