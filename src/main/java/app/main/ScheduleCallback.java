package app.main;

import app.scripts.ScriptAdapter;

public final class ScheduleCallback implements ScriptAdapter.Refresher{
    public final MainActivityBase activity;
    public ScheduleCallback(MainActivityBase activity) { this.activity = activity; }

    @Override
    public final void refresh() {
        // The posted work runs later on the UI thread, after this callback returns.
        activity.scriptsRecyclerView.post(new f.j_2(2, activity));
    }
}
