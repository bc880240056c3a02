/*
 * Builds the floating teleprompter window and serves as its ScrollControls, the one object that
 * buttons, seek bars, touch listeners and key bindings call back into. The constructor inflates
 * the layout through FloatingWindowLayout, looks up its views and creates the layout, progress and
 * speed controllers. It then wires listeners that each keep a reference back to this controller.
 * Speed and text-size changes go through playbackController and layoutController. Window size and
 * position changes are written into the FloatingWindowService cast of service and then pushed with
 * applyLayoutUpdate. controlsVisible is the shared flag that showControls and hideControls keep in
 * step with the two control groups.
 */
package overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;
import com.bravovel.elegantteleprompter.preview_script.floating_window.RotatedConstraintLayout;

import app.base.ActionClickListener;
import app.base.BaseApp;
import app.base.ClickListener;
import app.createscript.ClickHandler;
import app.labels.DispatchingClickListener;
import app.packages.MathUtils;
import app.preview.ScrollControls;
import app.scripts.ClickDispatcher;
import app.ui.controls.ClickActionListener;
import app.ui.controls.PreviewLayoutController;
import app.ui.controls.SampleTrackWriter;
import app.ui.controls.ScrollProgressBinder;
import app.ui.controls.ScrollSpeedController;
import remote.KeyBindings;

public final class FloatingWindowController implements ScrollControls {
    public final Context context;
    public final SharedPreferences preferences;
    public final SeekBar backgroundOpacitySeekBar;
    public final String backgroundOpacityKey;
    public final PreviewLayoutController layoutController;
    public final TextView textView;
    public final AutoScrollView scrollView;
    public final RotatedConstraintLayout contentLayout;
    public final Group controlGroup;
    public final Group menuItems;
    public final ScrollSpeedController playbackController;
    public final FloatingWindowLayout window;
    public final FloatingWindowHost service;
    public final SeekBar textOpacitySeekBar;
    /**
     * Starts true because the controls are shown on creation. showControls and hideControls return
     * early when it already matches, so repeated calls change nothing.
     */
    public boolean controlsVisible = true;
    public final String textOpacityKey;
    /**
     * Set to true by speed and text-size changes here, and by OpacitySeekBarListener when a seek
     * bar is released.
     */
    public boolean userScrolled;
    public final KeyBindings keyBindings;
    /**
     * Rotation read from the service in the constructor. rotate stores new angles on
     * contentLayout, not here.
     */
    public int angle;
    /**
     * Hidden by restoreWindow; the constructor gives it a HeadDragListener.
     */
    public View headIcon;
    /**
     * Line-offset helper used by scrollToPreviousLine and scrollToNextLine; both return without
     * scrolling while it is null.
     */
    public SampleTrackWriter sampleTrackWriter;

    /** Lets the floating layout reach this controller's service. */
    public final class WindowCallback implements FloatingWindowLayout.Callback {
        /**
         * Outer controller instance; FloatingWindowLayout reads it to reach service when it
         * changes the window flags.
         */
        final FloatingWindowController controller = FloatingWindowController.this;
    }

    /**
     * The window is built first because every later step looks its views up in it.
     * layoutController is created before ScrollSpeedController, which takes it as an argument, and
     * applyAllPreferences runs only once both exist.
     */
    public FloatingWindowController(Context context, FloatingWindowHost service) {
        this.context = context;
        this.preferences = BaseApp.prefs;
        this.textOpacityKey = context.getString(R.string.text_opacity_key);
        this.backgroundOpacityKey = context.getString(R.string.background_opacity_key);
        this.service = service;
        this.keyBindings = new KeyBindings(context, this);
        // The layout gets a themed context, a WindowCallback for reaching service, and a key
        // listener that sends keys back to this controller.
        this.window = new FloatingWindowLayout(new ContextThemeWrapper(context, R.style.AppTheme), new WindowCallback(), new FloatingKeyListener(this));
        // Lets the layout hold focus in touch mode, so key events reach its dispatchKeyEvent once
        // the window flags allow focus.
        this.window.setFocusableInTouchMode(true);
        this.contentLayout = this.window.findViewById(R.id.rotatable_content);
        this.scrollView = this.window.findViewById(R.id.fullscreen_content);
        this.textView = this.window.findViewById(R.id.text);
        this.controlGroup = this.window.findViewById(R.id.control_group);
        this.textOpacitySeekBar = this.window.findViewById(R.id.text_opacity_level);
        this.backgroundOpacitySeekBar = this.window.findViewById(R.id.background_opacity_level);
        ImageView orientationButton = this.window.findViewById(R.id.orientation_button);
        PreviewLayoutController layoutController = new PreviewLayoutController(context, this.scrollView, null, null, this.textOpacitySeekBar, this.backgroundOpacitySeekBar);
        this.layoutController = layoutController;
        new ScrollProgressBinder(this, this.window.findViewById(R.id.scroll_progress), this.scrollView, this.window.findViewById(R.id.current_time), this.window.findViewById(R.id.duration));
        this.playbackController = new ScrollSpeedController(context, this, layoutController, this.scrollView, this.window.findViewById(R.id.play_pause_button));
        layoutController.applyAllPreferences();
        this.window.findViewById(R.id.increase_button).setOnClickListener(new IncreaseSpeedClickListener(this));
        this.window.findViewById(R.id.decrease_button).setOnClickListener(new ClickActionListener(1, this));
        this.menuItems = this.window.findViewById(R.id.floating_window_menu_items);
        Group opacityControlsMenu = this.window.findViewById(R.id.opacity_controls_menu);
        this.angle = ((FloatingWindowService) service).getRotationDegrees();
        // One drag listener is shared by the title bar and the header buttons. It tells them apart
        // by view id, so a button that was touched without moving still gets its click through
        // performClick.
        WindowDragListener dragListener = new WindowDragListener(this, service);
        this.window.findViewById(R.id.top_background).setOnTouchListener(dragListener);
        AppCompatImageView closeButton = this.window.findViewById(R.id.close_button);
        AppCompatImageView fullscreenButton = this.window.findViewById(R.id.fullscreen_button);
        AppCompatImageView minimizeButton = this.window.findViewById(R.id.minimize_button);
        AppCompatImageView opacityButton = this.window.findViewById(R.id.opacity_button);
        AppCompatImageView settingsButton = this.window.findViewById(R.id.settings_button);
        AppCompatImageView backButton = this.window.findViewById(R.id.floating_window_back_button);
        closeButton.setOnTouchListener(dragListener);
        closeButton.setOnClickListener(new ClickDispatcher(1, this));
        fullscreenButton.setOnTouchListener(dragListener);
        fullscreenButton.setOnClickListener(new FullscreenClickListener(this));
        opacityButton.setOnTouchListener(dragListener);
        opacityButton.setOnClickListener(new ClickHandler(1, this));
        settingsButton.setOnTouchListener(dragListener);
        settingsButton.setOnClickListener(new app.settings.ClickHandler(1, this));
        // The back button gets only a click listener, so touching it can never start a window
        // drag.
        backButton.setOnClickListener(new DispatchingClickListener(2, this));
        orientationButton.setOnTouchListener(dragListener);
        orientationButton.setOnClickListener(new ClickListener(2, this));
        minimizeButton.setOnTouchListener(dragListener);
        minimizeButton.setOnClickListener(new ActionClickListener(1, this));

        // A single listener serves both seek bars and tells them apart by view id.
        OpacitySeekBarListener seekBarListener = new OpacitySeekBarListener(this);
        this.textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        this.backgroundOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        this.headIcon = this.window.findViewById(R.id.head_icon);
        this.headIcon.setOnTouchListener(new HeadDragListener(this));
    }

    /**
     * Lowers the speed level by one. notRotated is true only at angle 0, because rotate sets
     * turned to degrees != 0.
     */
    @Override
    public void decreaseScrollSpeed(View view) {
        this.userScrolled = true;
        boolean notRotated = !this.contentLayout.turned;
        ScrollSpeedController controller = this.playbackController;
        AutoScrollView scrollView = controller.scrollView;
        // The level one below the current speedLevel goes to setSpeedLevel, and its result is what
        // setScrollSpeed applies; any lower bound is left to setSpeedLevel.
        controller.setScrollSpeed(scrollView.setSpeedLevel(scrollView.speedLevel - 1), notRotated);
    }

    /**
     * Hides both control groups and records it; a second call while hidden does nothing.
     */
    public final void hideControls() {
        if (!controlsVisible) {
            return;
        }
        controlGroup.setVisibility(View.GONE);
        menuItems.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * Turns contentLayout to degrees and, when the turn swaps its sides, swaps the stored window
     * width and height. sidesSwapped uses the old angle, read before the new one is stored. From
     * 90 to 180, |180-90|/90 = 1 is odd, so the sides swap. From 0 to 180, 180/90 = 2 is even, so
     * they stay.
     */
    public final void rotate(int degrees) {
        RotatedConstraintLayout layout = this.contentLayout;
        // Width and height swap when turning by an odd multiple of 90 degrees.
        boolean sidesSwapped = Math.abs(degrees - layout.getAngle()) / 90 % 2 == 1;
        layout.turned = degrees != 0;
        layout.angle = degrees;
        // At 0 or 180 degrees the translation offsets are reset to zero; at other angles they are
        // left as they were.
        if (degrees == 0 || degrees == 180) {
            layout.rotated = false;
            layout.setTranslationX(0f);
            layout.setTranslationY(0f);
        } else {
            layout.rotated = true;
        }
        layout.setRotation((float) degrees);
        if (sidesSwapped) {
            FloatingWindowService service = (FloatingWindowService) this.service;
            // Keep the old width before widthSetting is overwritten. A 600x400 window on a
            // 1080x1920 display becomes 400x600. When service.collapsed is set, both sides become
            // headSize.
            int previousWidth;
            if (service.collapsed)
                previousWidth = service.headSize;
            else
                previousWidth = service.widthSetting;

            // The new width is the old height, or headSize when collapsed, clamped to the display
            // width. The new height below is the saved old width clamped to the display height.
            // layoutParams are written only when present, but the settings are stored either way.
            service.widthSetting = MathUtils.clamp(service.collapsed ? service.headSize : service.heightSetting, 0, service.displayMetrics.widthPixels);
            WindowManager.LayoutParams widthParams = service.layoutParams;
            if (widthParams != null) {
                widthParams.width = service.widthSetting;
            }
            service.heightSetting = MathUtils.clamp(previousWidth, 0, service.displayMetrics.heightPixels);
            WindowManager.LayoutParams heightParams = service.layoutParams;
            if (heightParams != null) {
                heightParams.height = service.heightSetting;
            }
            service.applyLayoutUpdate();
        }
    }

    /**
     * Shows both control groups and records it; a second call while shown does nothing.
     */
    public final void showControls() {
        if (controlsVisible) {
            return;
        }
        controlGroup.setVisibility(View.VISIBLE);
        menuItems.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    /**
     * Shows the content and hides the head icon. If service.collapsed is set, it clears the flag and
     * restores the stored width, height and position.
     */
    public final void restoreWindow() {
        contentLayout.setVisibility(View.VISIBLE);
        headIcon.setVisibility(View.GONE);
        FloatingWindowService service = (FloatingWindowService) this.service;
        if (service.collapsed) {
            service.collapsed = false;
            WindowManager.LayoutParams params = service.layoutParams;
            params.width = service.widthSetting;
            params.height = service.heightSetting;
            service.updatePosition(params.x, params.y);
            service.applyLayoutUpdate();
        }
    }

    @Override
    public void increaseScrollSpeed(View view) {
        // Mirror of decreaseScrollSpeed with the level raised by one.
        this.userScrolled = true;
        boolean notRotated = !this.contentLayout.turned;
        ScrollSpeedController controller = this.playbackController;
        AutoScrollView scrollView = controller.scrollView;
        controller.setScrollSpeed(scrollView.setSpeedLevel(scrollView.speedLevel + 1), notRotated);
    }

    /**
     * Smoothly scrolls to the previous line start, which sampleTrackWriter computes from scrollY,
     * the text layout, its top padding and the top height. It does nothing when there is no helper
     * or the helper returns -1.
     */
    @Override
    public final void scrollToPreviousLine() {
        SampleTrackWriter helper = this.sampleTrackWriter;
        if (helper == null)
            return;

        AutoScrollView scrollView = this.scrollView;
        int scrollY = scrollView.getScrollY();
        TextView textView = this.textView;
        int offset = helper.findPreviousLineOffset(scrollY, textView.getLayout(), textView.getPaddingTop(), this.layoutController.computeTopHeight());
        if (offset == -1)
            return;

        scrollView.smoothScrollTo(0, offset);
    }

    /**
     * updateScrollSpot runs before the text shrinks and scheduleScroll after the new size is
     * saved, so the resize is bracketed by capturing and then restoring the scroll spot. Each
     * press scales by 0.9, so two presses give 0.81 of the starting size.
     */
    @Override
    public final void decreaseTextSize() {
        this.userScrolled = true;
        AutoScrollView scrollView = this.scrollView;
        scrollView.updateScrollSpot();
        PreviewLayoutController layoutController = this.layoutController;
        layoutController.scaleTextSize(0.9f);
        layoutController.saveTextSize();
        scrollView.scheduleScroll();
    }

    @Override
    public final void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * Pausing a running scroll returns false. Otherwise it restores a collapsed window, resumes
     * scrolling, hides the controls and returns true.
     */
    @Override
    public final boolean togglePlayback() {
        if (!scrollView.stopped) {
            pauseScrolling();
            return false;
        }

        restoreWindow();
        playbackController.resumeScrolling();
        hideControls();

        return true;
    }

    /**
     * Moves the text 300 pixels up; scrollDown moves it the same amount down.
     */
    @Override
    public final void scrollUp() {
        scrollView.smoothScrollBy(0, -300);
    }

    /**
     * Reloads the scroll speed through layoutController, which ends the speed set by
     * startTemporarySpeed.
     */
    @Override
    public final void endTemporarySpeed() {
        layoutController.loadScrollSpeed();
    }

    @Override
    public final void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Always jumps back to the top first. With loop set, it resumes at once and leaves the
     * controls alone. Otherwise it shows the play icon and then the controls.
     */
    @Override
    public final void onEndOfText() {
        ScrollSpeedController controller = this.playbackController;
        View scrollView = controller.scrollView;
        boolean restarted = false;
        scrollView.scrollTo(0, 0);
        if (controller.layoutController.loop) {
            controller.resumeScrolling();
            restarted = true;
        } else {
            controller.playButton.setImageDrawable(controller.playIcon);
        }
        if (restarted) {
            return;
        }
        showControls();
    }

    /**
     * Same as togglePlayback, but it also shows the controls when it pauses.
     */
    @Override
    public final boolean togglePlaybackWithControls() {
        if (!scrollView.stopped) {
            pauseScrolling();
            showControls();
            return false;
        }

        restoreWindow();
        playbackController.resumeScrolling();
        hideControls();
        return true;
    }

    /**
     * Forward counterpart of scrollToPreviousLine, with the same null and -1 exits.
     */
    @Override
    public final void scrollToNextLine() {
        SampleTrackWriter helper = this.sampleTrackWriter;
        if (helper == null)
            return;

        AutoScrollView scrollView = this.scrollView;
        int scrollY = scrollView.getScrollY();
        TextView textView = this.textView;
        int offset = helper.findNextLineOffset(scrollY, textView.getLayout(), textView.getPaddingTop(), this.layoutController.computeTopHeight());
        if (offset == -1)
            return;

        scrollView.smoothScrollTo(0, offset);
    }

    /**
     * Same capture, resize and restore order as decreaseTextSize, but with a 1.1 factor.
     */
    @Override
    public final void increaseTextSize() {
        this.userScrolled = true;
        AutoScrollView scrollView = this.scrollView;
        scrollView.updateScrollSpot();
        PreviewLayoutController layoutController = this.layoutController;
        layoutController.scaleTextSize(1.1f);
        layoutController.saveTextSize();
        scrollView.scheduleScroll();
    }

    @Override
    public final void scrollDown() {
        scrollView.smoothScrollBy(0, 300);
    }

    /**
     * Sets stopped and swaps in the play icon only while scrolling, so repeated calls, such as one
     * on every drag move, change nothing further.
     */
    @Override
    public final void pauseScrolling() {
        ScrollSpeedController controller = this.playbackController;
        AutoScrollView scrollView = controller.scrollView;
        if (!scrollView.stopped) {
            scrollView.stopped = true;
            controller.playButton.setImageDrawable(controller.playIcon);
        }
    }

    @Override
    public final void startTemporarySpeed() {
        layoutController.applyTemporarySpeed();
    }
}
