/*
 * Root view of the floating window, which switches the window's focus flags as touches arrive
 * inside or outside it. It inflates the floating_window layout under an extra theme overlay and
 * reaches the service through its WindowCallback. A touch inside sets FLAG_NOT_TOUCH_MODAL and
 * FLAG_WATCH_OUTSIDE_TOUCH, which leaves the window focusable; a touch outside sets
 * FLAG_NOT_FOCUSABLE. All key events go to keyListener.
 */
package overlay;

import android.annotation.SuppressLint;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

@SuppressLint("ViewConstructor")
public final class FloatingWindowLayout extends FrameLayout {
    public final View.OnKeyListener keyListener;
    public final Callback callback;
    /**
     * 0 before any touch, 2 after an inside touch, 1 after an outside touch. The flags are updated
     * only when this state changes, not for every event of a gesture.
     */
    public int touchState = 0;

    public FloatingWindowLayout(ContextThemeWrapper themeWrapper, FloatingWindowController.WindowCallback callback, FloatingKeyListener keyListener) {
        super(new ContextThemeWrapper(themeWrapper, R.style.ThemeOverlay_AppTheme_NoFocusColor));
        this.callback = callback;
        this.keyListener = keyListener;
        inflate(this.getContext(), R.layout.floating_window, this);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // A touch inside the window lets it take focus.
        if (event.getAction() != MotionEvent.ACTION_OUTSIDE && touchState != 2) {
            ((FloatingWindowService) ((FloatingWindowController.WindowCallback) this.callback).controller.service).updateWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            this.touchState = 2;
        }
        // The event still goes on to children as usual; this override only watches it.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window gives the focus back.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && touchState != 1) {
            ((FloatingWindowService) ((FloatingWindowController.WindowCallback) this.callback).controller.service).updateWindowFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.touchState = 1;
        }
        // The outside touch is still handed to the default handling after the flags change.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Every key goes straight to keyListener, whose result (always true) is returned, instead
        // of the normal dispatch to child views.
        return this.keyListener.onKey(this, keyCode, event);
    }

    public interface Callback {
    }
}
