/*
 * Supplies the widget list's views factory: a new WidgetViewsFactory bound to the application
 * context rather than to the service.
 */
package com.bravovel.elegantteleprompter.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import widgetdata.WidgetViewsFactory;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context context = getApplicationContext();
        intent.getIntExtra("id_key", -1);
        return new WidgetViewsFactory(context);
    }
}
