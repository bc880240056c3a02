/*
 * Observes script changes. On each change it finds every placed QuickWidget and calls
 * notifyAppWidgetViewDataChanged on their widget_list, so the platform asks that list's factory to
 * reload its data.
 */
package widgetdata;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.widget.QuickWidget;

/**
 * Tells every placed QuickWidget to reload its list when the scripts change.
 */
public final class WidgetObserver implements Observer<Object> {
    public final Context context;

    public WidgetObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void onChanged(Object scripts) {
        // The changed value itself is ignored; only the fact of a change matters. With no widgets
        // placed, the id array is empty.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, QuickWidget.class));
        manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list);
    }
}
