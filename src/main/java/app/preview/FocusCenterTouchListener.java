/*
 * Lets the user drag the focus center line. A touch records the layout controller's scrollOffset
 * and the finger's raw Y, and each move sets the focus center to that offset plus the finger's
 * travel. On release, the current scrollOffset is saved as the focus center preference, and a
 * press that never moved 5 px or more also shows a hint toast.
 */
package app.preview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;
import app.settings.Prefs.PrefUtil;

public final class FocusCenterTouchListener implements View.OnTouchListener {
    public final PreviewActivityBase activity;
    public float startY;
    public int startOffset;
    public int gestureState; // 0: pressed, 1: released, 2: dragged

    public FocusCenterTouchListener(PreviewActivityBase activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        final PreviewActivityBase act = this.activity;

        if (action == MotionEvent.ACTION_DOWN) {
            startOffset = act.layoutController.scrollOffset;
            // Raw Y is measured on the screen, so the travel stays correct even if the view itself
            // moves during the drag.
            startY = event.getRawY();
            gestureState = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float diffY = event.getRawY() - startY;
            // Example: start offset 300 and a finger moved 40 px up give diffY -40 and a focus
            // center of 260.
            act.layoutController.setFocusCenter((float) startOffset + diffY);
            // Once the 5 px limit is passed, the state stays 2 for the rest of the gesture, so no
            // toast shows even if the finger comes back.
            if (Math.abs(diffY) >= 5.0f) gestureState = 2;
        } else if (action == MotionEvent.ACTION_UP) {
            if (gestureState == 0) {
                Toast.makeText(act, R.string.focus_center_guide, Toast.LENGTH_SHORT).show();
            }
            final int focusCenter = act.layoutController.scrollOffset;
            PrefUtil.setPref(R.string.pref_focus_center_key, focusCenter);
            gestureState = 1;
        }
        // Consuming the down event keeps the later move and up events coming to this listener.
        return true;
    }
}
