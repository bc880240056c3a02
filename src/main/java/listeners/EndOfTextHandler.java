/*
 * Adapts ScrollControls to AutoScrollView.EndOfTextListener, so the scroll view can report
 * reaching the end without knowing the screen's controls; each call is forwarded as it is.
 */
package listeners;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import app.preview.ScrollControls;

/**
 * Passes the scroll view's end of text on to the screen's controls.
 */
public final class EndOfTextHandler implements AutoScrollView.EndOfTextListener {
    public final ScrollControls controls;

    public EndOfTextHandler(ScrollControls controls) {
        this.controls = controls;
    }

    @Override
    public final void onEndOfText() {
        controls.onEndOfText();
    }
}
