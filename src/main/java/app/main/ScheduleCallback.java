package app.main;

import android.view.View;

import app.base.Tip;
import app.scripts.ScriptAdapter;

public final class ScheduleCallback implements ScriptAdapter.Refresher{
    public final MainActivityBase activity;
    public ScheduleCallback(MainActivityBase activity) { this.activity = activity; }

    @Override
    public final void refresh() {
        // The posted work runs later on the UI thread, after this callback returns.
        // Anchors the first-run tips on the first row; each shows once the one before is closed.
        activity.scriptsRecyclerView.post(() -> {
            View row = activity.scriptsRecyclerView.getChildAt(0);
            if (row == null) return;
            for (Tip tip : new Tip[]{activity.swipeLeftTip, activity.swipeRightTip, activity.holdScriptTip})
                if (tip != null) tip.setAnchorView(row);
        });
    }
}
