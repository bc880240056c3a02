/*
 * Home-screen widget provider that fills a list widget through WidgetService and sends taps on
 * list items to the preview activity. Each update builds RemoteViews for every widget id, attaches
 * the remote adapter, and sets one pending-intent template whose intents rebuild the preview
 * activity's declared parent chain. The static liveItems/observer pair is shared by all instances.
 * startObserving registers one forever-observer on the script list. onDisabled removes that
 * observer and clears both fields, so a later enable starts observing again.
 */
package com.bravovel.elegantteleprompter.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NavUtils;
import androidx.lifecycle.LiveData;

import app.scripts2.ScriptItem;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import widgetdata.WidgetObserver;

public class QuickWidget extends AppWidgetProvider {

    public static LiveData<List<ScriptItem>> liveItems;
    public static WidgetObserver observer;

    @Override
    public void onEnabled(Context context) {
        startObserving(context.getApplicationContext());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quick_widget);
            Intent intent = new Intent(context, WidgetService.class);
            intent.putExtra("id_key", appWidgetId);
            views.setRemoteAdapter(R.id.widget_list, intent);
            Intent openPreview = new Intent(context, PreviewActivity.class);
            // From API 31 a template pending intent must be mutable, because each list item fills
            // in its own extras on the shared intent.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            flags |= PendingIntent.FLAG_UPDATE_CURRENT;
            // Back stack: the preview activity's parents first, then the preview activity itself
            ArrayList<Intent> stack = new ArrayList<>();
            ComponentName component = openPreview.getComponent();
            if (component == null) {
                component = openPreview.resolveActivity(context.getPackageManager());
            }
            if (component != null) {
                // Every parent is inserted at the same index, so each newly found ancestor goes in
                // front of those found earlier, which gives root-first order. For a chain
                // Preview→A→Root the stack becomes Root, A, Preview.
                int insertAt = stack.size();
                try {
                    for (Intent parent = NavUtils.getParentActivityIntent(context, component); parent != null;
                            parent = NavUtils.getParentActivityIntent(context, parent.getComponent())) {
                        stack.add(insertAt, parent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            stack.add(openPreview);
            if (stack.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intents = stack.toArray(new Intent[0]);
            // Only the first intent gets the task flags, so a tap clears any existing task and
            // rebuilds the whole back stack above the home screen.
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            PendingIntent clickPending = PendingIntent.getActivities(context, 0, intents, flags, null);
            views.setPendingIntentTemplate(R.id.widget_list, clickPending);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        startObserving(context.getApplicationContext());
    }

    @Override
    public void onDisabled(Context context) {
        if (liveItems != null && observer != null) {
            liveItems.removeObserver(observer);
            liveItems = null;
            observer = null;
        }
    }

    public static void startObserving(Context context) {
        // The early return means that repeated calls, from onEnabled and from each onUpdate,
        // register only one observer.
        if (liveItems != null)
            return;
        liveItems = AppDatabase.getInstance().getScriptDao().observeScripts();
        observer = new WidgetObserver(context);
        liveItems.observeForever(observer);
    }
}
