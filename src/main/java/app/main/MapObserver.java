/*
 * Stores each new label-per-script map in the adapter and, only while label filtering is on,
 * notifies it of changed items, passing getItemCount().
 */
package app.main;

import androidx.lifecycle.Observer;

import app.scripts.ScriptAdapter;

import java.util.Map;

public final class MapObserver implements Observer {
    public final ScriptAdapter adapter;
    public MapObserver(ScriptAdapter adapter) { this.adapter = adapter; }

    @Override
    public final void onChanged(Object value) {
        Map labelsByScript = (Map) value;
        adapter.labelsByScript = labelsByScript;
        if(adapter.labelFilterEnabled) {
            adapter.notifyItemsChanged(adapter.getItemCount());
        }
    }
}
