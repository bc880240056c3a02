/*
 * Routes key events from the floating window: releasing Back makes the window non-focusable, and
 * every other event goes to the controller's key bindings.
 */
package overlay;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import remote.KeyBindings;

public final class FloatingKeyListener implements View.OnKeyListener {
    public final FloatingWindowController controller;

    public FloatingKeyListener(FloatingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        FloatingWindowController controller = this.controller;
        int action = keyEvent.getAction();
        KeyBindings keyBindings = controller.keyBindings;
        // Releasing the back key gives up the window focus.
        if (action == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ((FloatingWindowService) controller.service).updateWindowFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            // Every other event goes here, including the Back key's ACTION_DOWN, because only the
            // release is special-cased.
            keyBindings.dispatchKeyEvent(keyEvent);
        }
        // Returning true marks every key as handled, and FloatingWindowLayout.dispatchKeyEvent
        // passes that result on unchanged.
        return true;
    }
}
