/*
 * Supplies the rows of a home-screen widget list. onDataSetChanged reloads every script from the
 * database into scripts, and the count, the row views and the ids all read that list. getViewAt
 * builds one quick_widget_item row showing the title, with a fill-in intent holding script_id that
 * the platform merges into the list's click template.
 */
package widgetdata;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import app.scripts2.ScriptItem;

/**
 * One row per script title. Each row's fill-in intent carries the script id for the preview.
 */
public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Context context;
    /**
     * Starts empty, so getCount is 0 until the first reload.
     */
    public List<ScriptItem> scripts = new ArrayList<>();

    public WidgetViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Called on a binder thread, where the database may be read directly.
        scripts = AppDatabase.getInstance().getScriptDao().getAllScripts();
    }

    @Override
    public void onDestroy() {
        // Clearing the list leaves getCount at 0 if the factory is queried after destruction.
        scripts.clear();
    }

    @Override
    public int getCount() {
        return scripts.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        ScriptItem script = scripts.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quick_widget_item);
        views.setTextViewText(R.id.widget_item_title, script.name);
        views.setOnClickFillInIntent(R.id.widget_item_title, new Intent().putExtra("script_id", script.id));
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null asks the platform to use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from script ids, which lets the list keep its rows across reloads as
        // hasStableIds promises.
        return scripts.get(position).id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
