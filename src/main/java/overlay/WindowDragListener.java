/*
 * Moves the floating window when the title bar or a header button is dragged, while keeping plain
 * taps on buttons as clicks. ACTION_DOWN records the window and finger positions and whether text
 * was scrolling. ACTION_MOVE pauses scrolling and moves the window by the finger's offset.
 * ACTION_UP either resumes scrolling after a drag or performs the click when no drag began.
 */
package overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

public final class WindowDragListener implements View.OnTouchListener {
    public final FloatingWindowController controller;

    public final FloatingWindowHost service;
    /**
     * True once a drag is under way; ACTION_DOWN sets it for the title bar and resets it for
     * buttons.
     */
    public boolean dragging;
    public float touchX;
    public float touchY;
    public int startX;
    /**
     * Whether text was scrolling at touch-down, so that ACTION_UP resumes only what the drag
     * paused.
     */
    public boolean wasScrolling;
    public int startY;

    public WindowDragListener(FloatingWindowController controller, FloatingWindowHost service) {
        this.controller = controller;
        this.service = service;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        FloatingWindowController controller = this.controller;
        FloatingWindowHost service = this.service;
        if (action == MotionEvent.ACTION_DOWN) {
            WindowManager.LayoutParams params = ((FloatingWindowService) service).layoutParams;
            startX = params.x;
            startY = params.y;
            touchX = event.getRawX();
            touchY = event.getRawY();
            wasScrolling = !controller.scrollView.stopped;
            // The title bar drags at once, the buttons only after a real move.
            dragging = view.getId() == R.id.top_background;
            return true;
        }
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (!dragging) {
                    float dx = this.touchX - event.getRawX();
                    float dy = touchY - event.getRawY();
                    // Raw distance in pixels, converted to dp below: 30 px at density 2.75 is
                    // about 10.9 dp, still a tap.
                    double distance = Math.sqrt(dy * dy + dx * dx);
                    FloatingWindowService floatingService = (FloatingWindowService) service;
                    double density = floatingService.displayMetrics.density;
                    // Start dragging once the finger moved at least 15 dp.
                    if (!(distance / density >= 15)) {
                        return true;
                    }
                    dragging = true;
                    // Start positions are taken again here so the window does not jump by the
                    // distance already moved.
                    WindowManager.LayoutParams params = floatingService.layoutParams;
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }
                controller.pauseScrolling();
                // Window x=100, finger down at raw 500 and now at 560 gives x=160.
                int x = startX + (int) (event.getRawX() - touchX);
                int y = startY + (int) (event.getRawY() - touchY);
                FloatingWindowService floatingService = (FloatingWindowService) service;
                floatingService.updatePosition(x, y);
                floatingService.applyLayoutUpdate();
                return true;
            } else {
                // Other actions such as CANCEL are not consumed; dragging and wasScrolling keep
                // their values until the next ACTION_DOWN.
                return false;
            }
        } else {
            // After a drag the click is swallowed, and scrolling resumes only if it was running at
            // touch-down, since every move paused it.
            if (dragging) {
                if (wasScrolling) {
                    controller.restoreWindow();
                    controller.playbackController.resumeScrolling();
                }
                return true;
            } else {
                view.performClick();
                return true;
            }
        }
    }
}
