/*
 * Touch listener that the controller installs on headIcon; its drag behaviour comes from
 * DragTouchListener.
 */
package overlay;

import app.ui.DragTouchListener;

public final class HeadDragListener extends DragTouchListener {
    public final FloatingWindowController controller;

    public HeadDragListener(FloatingWindowController controller) {
        this.controller = controller;
    }
}
