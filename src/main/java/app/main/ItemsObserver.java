package app.main;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import app.scripts.ScriptAdapter;

import java.util.Collections;
import java.util.List;

public final class ItemsObserver implements Observer {
    public final MainActivityBase activity;
    public ItemsObserver(MainActivityBase activity) { this.activity = activity; }

    @Override
    public final void onChanged(Object value) {
        List scripts = (List) value;
        ScriptAdapter adapter = activity.scriptAdapter;
        adapter.scripts = scripts;
        // Pending count listeners are drained on every update, even for an empty list, and
        // each one gets the new count.
        while (true) {
            ScriptAdapter.ScriptCountListener listener = adapter.countListeners.poll();
            if (listener == null) {
                break;
            }
            listener.onScriptCountChanged(adapter.scripts.size());
        }
        // Refreshers run only for a non-empty list. Otherwise they stay queued for a later update.
        if (scripts.size() > 0) {
            while (true) {
                ScriptAdapter.Refresher r = adapter.nonEmptyListeners.poll();
                if (r == null) {
                    break;
                }
                r.refresh();
            }
        }
        // The observed list is sorted in place before it is shared with shown and the view
        // is redrawn.
        if (null != adapter.comparator) {
            Collections.sort(adapter.scripts, adapter.comparator);
        }
        adapter.shown.value = adapter.scripts;
        adapter.notifyDataSetChanged();
        // Skipped while selectMenuItem is null. Selection is offered only when there are scripts.
        if (activity.selectMenuItem != null) {
            activity.selectMenuItem.setVisible(!scripts.isEmpty());
        }
    }
}
