package app.main;

import androidx.lifecycle.Observer;

import app.scripts.ScriptAdapter;

import java.util.Map;

public final class MapObserver implements Observer {
    public final ScriptAdapter model;
    public MapObserver(ScriptAdapter model) { this.model = model; }

    @Override
    public final void onChanged(Object value) {
        Map labelsByScript = (Map) value;
        model.labelsByScript = labelsByScript;
        // The filter is reapplied only while it is enabled. Otherwise the new map is only stored.
        if(model.labelFilterEnabled) {
            model.notifyItemsChanged(model.getItemCount());
        }
    }
}
