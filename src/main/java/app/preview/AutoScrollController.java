package app.preview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;


/**
 * Owns the handler and runnables that drive auto-scrolling in the preview.
 */
public final class AutoScrollController {

    /**
     * Runnables posted here run on the main thread, so they can touch views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActionBar actionBar;
    public View scrollView;
    public View controlsView;
    public boolean controlsVisible = true;
    // Second half of showing: the action bar and the controls come back.
    public final Runnable showPart2Runnable = () -> {
        if (this.actionBar != null) {
            this.actionBar.show();
        }
        this.controlsView.setVisibility(View.VISIBLE);
    };

    // Hides the action bar and the controls, then the system bars 100 ms later.
    public final Runnable hideRunnable = () -> {
        if (this.actionBar != null) {
            this.actionBar.hide();
        }
        this.controlsView.setVisibility(View.GONE);
        this.controlsVisible = false;
        this.handler.removeCallbacks(this.showPart2Runnable);
        this.handler.postDelayed(this.hidePart2Runnable, 100);
    };
    @SuppressLint("InlinedApi")
    public final Runnable hidePart2Runnable = () -> this.scrollView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    public AutoScrollController(ActionBar actionBar, AutoScrollView scrollView, View controlsView) {
        this.actionBar = actionBar;
        this.scrollView = scrollView;
        this.controlsView = controlsView;
    }

    // Cancels a pending hide of the system bars and shows the controls again after 100 ms.
    @SuppressLint("InlinedApi")
    public final void restart() {
        controlsVisible = true;
        // Dropping any queued resume first keeps it from firing on top of the scroll queued below.
        handler.removeCallbacks(hidePart2Runnable);
        handler.postDelayed(showPart2Runnable, 100);
    }


}
