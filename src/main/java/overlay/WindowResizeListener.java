/*
 * Resizes the floating window from the resize handle, to which the constructor attaches this
 * listener. Touch-down records the starting size, finger position and playback state, and captures
 * the scroll spot. Each move pauses scrolling and sets width and height from the finger offset.
 * Lift schedules the scroll back to the captured spot and resumes playback if it was running. It
 * also shows a hint toast when the finger barely moved.
 */
package overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import app.packages.MathUtils;

public final class WindowResizeListener implements View.OnTouchListener {
    public final FloatingWindowController controller;

    public final FloatingWindowHost service;
    public int maxWidth;
    public int startWidth;
    public int maxHeight;
    public int startHeight;
    public int minWidth;
    public boolean wasScrolling;
    public int minHeight;
    public float touchStartX;
    public float touchStartY;
    public boolean resized;

    public WindowResizeListener(FloatingWindowController controller, FloatingWindowHost service, DisplayMetrics displayMetrics) {

        this.controller = controller;
        controller.window.findViewById(R.id.resize).setOnTouchListener(this);
        // Both minimums are 200 dp, so 600 px at density 3. The maximums are the display size
        // captured at construction.
        minWidth = minHeight = (int) (200f * displayMetrics.density);
        maxWidth = displayMetrics.widthPixels;
        maxHeight = displayMetrics.heightPixels;
        this.service = service;


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        FloatingWindowHost service = this.service;
        FloatingWindowController controller = this.controller;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                FloatingWindowService floatingService = (FloatingWindowService) service;
                boolean minimized = floatingService.collapsed;
                // When service.collapsed is set, both starting sides are headSize.
                startWidth = minimized ? floatingService.headSize : floatingService.widthSetting;
                startHeight = minimized ? floatingService.headSize : floatingService.heightSetting;
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                AutoScrollView scrollView = controller.scrollView;
                wasScrolling = !scrollView.stopped;
                scrollView.updateScrollSpot();
                resized = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Map the finger movement onto the rotated content's axes.
                int angle = controller.contentLayout.getAngle();
                // The x sign is +1 at 0 and 270 degrees and -1 at 90 and 180. The y sign below is
                // +1 at 0 and 90 and -1 at 180 and 270.
                int dx = (angle != 0 && angle != 270 ? -1 : 1) * (int) (event.getRawX() - touchStartX);
                int angle2 = controller.contentLayout.getAngle();
                int dy = (angle2 == 0 || angle2 == 90 ? 1 : -1) * (int) (event.getRawY() - touchStartY);
                if (!resized) {
                    // Latches true once |dx| + |dy| exceeds 10 px and stays true for the rest of
                    // the gesture.
                    resized = (Math.abs(dx) + Math.abs(dy) > 10);
                }
                controller.pauseScrolling();
                // Size changes by twice the offset: a start width of 600 with dx = 50 gives 700,
                // then it is clamped between minWidth and maxWidth.
                int width = MathUtils.clamp(dx * 2 + startWidth, minWidth, maxWidth);
                int height = MathUtils.clamp(dy * 2 + startHeight, minHeight, maxHeight);

                FloatingWindowService floatingService = (FloatingWindowService) service;
                // A second clamp holds the sizes against the current display size. layoutParams
                // are then written only when present, and a single applyLayoutUpdate pushes both
                // sides.
                floatingService.widthSetting = MathUtils.clamp(width, 0, floatingService.displayMetrics.widthPixels);
                WindowManager.LayoutParams widthParams = floatingService.layoutParams;
                if (widthParams != null) {
                    widthParams.width = floatingService.widthSetting;
                }
                floatingService.heightSetting = MathUtils.clamp(height, 0, floatingService.displayMetrics.heightPixels);
                WindowManager.LayoutParams heightParams = floatingService.layoutParams;
                if (heightParams != null) {
                    heightParams.height = floatingService.heightSetting;
                }

                floatingService.applyLayoutUpdate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Pairs with the updateScrollSpot taken at touch-down, so the text returns to that
                // spot in the new size.
                controller.scrollView.scheduleScroll();
                if (wasScrolling) {
                    controller.restoreWindow();
                    controller.playbackController.resumeScrolling();
                }
                // A gesture that never moved more than 10 px counts as a tap and only shows the
                // resize hint.
                if (!resized) {
                    Context context = controller.window.getContext();
                    Toast toast = Toast.makeText(context, R.string.resize_hint, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            }
            default:
                // Other actions such as CANCEL return false and leave the window at its last size.
                return false;
        }
        return true;
    }
}
