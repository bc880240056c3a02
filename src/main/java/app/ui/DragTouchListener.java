package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import overlay.FloatingWindowController;
import overlay.FloatingWindowHost;
import overlay.HeadDragListener;

/**
 * Casts itself to HeadDragListener and its host to FloatingWindowService; any other subclass or
 * host throws ClassCastException.
 */
public abstract class DragTouchListener implements View.OnTouchListener {

    /**
     * This is the touched header's start x and y coordinates.
     */
    public int startX, startY;

    /**
     * This is the touched header's raw position on the screen.
     */
    public float touchRawX, touchRawY;

    /**
     * Prevents early movements.
     */
    protected final int touchSlop = 10 * 10;

    public int lastAction;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                FloatingWindowHost host = ((HeadDragListener) this).controller.service;
                startX = ((FloatingWindowService) host).layoutParams.x;
                startY = ((FloatingWindowService) host).layoutParams.y;
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                // The move follows the finger's travel alone, so the window keeps its place under
                // the finger wherever it was grabbed.
                lastAction = event.getAction();
                return true;

            case MotionEvent.ACTION_UP:

                // Only a down directly followed by up is a click; after a drag, lastAction stays
                // MOVE until the next down.
                if (lastAction == MotionEvent.ACTION_DOWN)
                    ((HeadDragListener) this).controller.restoreWindow();
                else if (lastAction == MotionEvent.ACTION_MOVE) {
                    return true;
                }

                lastAction = MotionEvent.ACTION_UP;
                return true;

            case MotionEvent.ACTION_MOVE:
                float diffX = event.getRawX() - touchRawX;
                float diffY = event.getRawY() - touchRawY;

                // The distance between the starting point of the touch and the current position.
                float magnitude = diffX * diffX + diffY * diffY;

                if (magnitude < touchSlop) {
                    // lastAction stays DOWN here, so jitter within the slop still ends as a click.
                    return false;
                }

                // New position is the start position plus the finger travel.
                int x = Math.round(startX + diffX);
                int y = Math.round(startY + diffY);

                FloatingWindowController controller = ((HeadDragListener) this).controller;
                ((FloatingWindowService) controller.service).updatePosition(x, y);
                ((FloatingWindowService) controller.service).applyLayoutUpdate();

                lastAction = event.getAction();
                return true;
            default:
                return false;
        }
    }

}
