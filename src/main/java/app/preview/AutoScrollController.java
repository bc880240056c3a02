package app.preview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.emoji2.text.m_2;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import callbacks.ScrollCallbacks;
import scrolling.ScrollRunnable;

/**
 * Owns the handler and runnables that drive auto-scrolling in the preview.
 */
public final class AutoScrollController {

    /**
     * Runnables posted here run on the main thread, so they can touch views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScrollCallbacks callbacks;
    public final View scrollView;
    public final View controlsView;
    public boolean active = true;
    public final m_2 scrollRunnable = new m_2(5, this);

    public final ScrollRunnable speedRunnable = new ScrollRunnable(4, this);
    @SuppressLint("InlinedApi")
    public final androidx.activity.g_2 resumeRunnable = new androidx.activity.g_2(6, this);

    public AutoScrollController(ScrollCallbacks callbacks, AutoScrollView scrollView, View controlsView) {
        this.callbacks = callbacks;
        this.scrollView = scrollView;
        this.controlsView = controlsView;
    }

    // Cancels a pending resume and schedules the scroll runnable after 100 ms.
    @SuppressLint("InlinedApi")
    public final void restart() {
        active = true;
        // Dropping any queued resume first keeps it from firing on top of the scroll queued below.
        handler.removeCallbacks(resumeRunnable);
        handler.postDelayed(scrollRunnable, 100);
    }


}
