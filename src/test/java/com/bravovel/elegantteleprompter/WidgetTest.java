/*
 * Plays the launcher's part for the QuickWidget home-screen widget under Robolectric. The shadow
 * widget manager places the widget, rowsOf gets the row factory from WidgetService for a widget
 * id, titles reloads the rows and reads them, and tap lays them out in the widget's ListView and
 * clicks one. The tests check that the rows follow inserts, renames and deletes, that a tap starts
 * PreviewActivity on the tapped script, and that QuickWidget's static liveItems and observer exist
 * only while a widget is placed. stopObserving clears those statics after every test and also
 * stands in for a fresh process.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.widget.QuickWidget;
import com.bravovel.elegantteleprompter.widget.WidgetService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.scripts2.ScriptItem;
import widgetdata.WidgetViewsFactory;

public class WidgetTest extends AppTestBase {

    final Application app = RuntimeEnvironment.getApplication();
    /** Robolectric's widget manager stands in for the launcher. */
    final ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));

    @After
    public void stopObserving() {
        // The observer is removed before the references are dropped, so it stops receiving changes
        // once the test is over.
        if (QuickWidget.liveItems != null) QuickWidget.liveItems.removeObserver(QuickWidget.observer);
        QuickWidget.liveItems = null;
        QuickWidget.observer = null;
    }

    /** The list's rows as the launcher gets them: from the widget's RemoteViewsService. */
    WidgetViewsFactory rowsOf(int widgetId) {
        // The widget id travels in the id_key extra, and the same intent both builds the service
        // and asks it for the factory.
        Intent intent = new Intent(app, WidgetService.class).putExtra("id_key", widgetId);
        WidgetViewsFactory rows = (WidgetViewsFactory) Robolectric.buildService(WidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        // onCreate is called before the factory is used, as a host calls it first.
        rows.onCreate();
        return rows;
    }

    /** Reloads the rows (on a binder thread, as the launcher does) and reads their titles. */
    List<String> titles(WidgetViewsFactory rows) {
        onDisk(() -> { rows.onDataSetChanged(); return null; });
        List<String> titles = new ArrayList<>();
        // Each row's RemoteViews is inflated, and its root must be a TextView holding the script
        // title.
        for (int i = 0; i < rows.getCount(); i++)
            titles.add(((TextView) rows.getViewAt(i).apply(app, null)).getText().toString());
        return titles;
    }

    /** Shows the rows in the widget's list as the launcher's adapter does, and taps one. */
    void tap(int widget, WidgetViewsFactory rows, int row) {
        // The list comes from the view the shadow manager inflated for that widget id.
        ListView list = launcher.getViewFor(widget).findViewById(R.id.widget_list);
        list.setAdapter(new ArrayAdapter<String>(app, 0, titles(rows)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews views = rows.getViewAt(position);
                // Each row is flagged as a collection child before it is applied, as it would be
                // inside a widget's list.
                views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return views.apply(app, parent);
            }
        });
        // The list makes its child views only on layout, so it is measured and laid out at 480 by
        // 800 px first; the tapped row must fall within that height for getChildAt(row) to find
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The click passes the row's view, its position and the factory's id for it, the three
        // values a list click listener receives.
        list.performItemClick(list.getChildAt(row), row, rows.getItemId(row));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void placedWidgetListsTheScriptsAndATapOpensThePreview() {
        insertScript("Opening speech", "Good evening, everyone.");
        // Only the second script's id is kept, since that script is the one tapped.
        int id = insertScript("Closing words", "Thank you for coming.");

        int widget = launcher.createWidget(QuickWidget.class, R.layout.quick_widget);
        WidgetViewsFactory rows = rowsOf(widget);
        List<String> titles = titles(rows);
        assertTrue(titles.contains("Opening speech"));
        // The row is found by its title, so the list's order isn't assumed.
        int row = titles.indexOf("Closing words");

        tap(widget, rows, row);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        // The preview's script_id extra is the tapped script's database id.
        assertEquals(id, open.getIntExtra("script_id", 0));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        waitFor("the tapped script", () -> texts(preview).contains("Thank you for coming."));
    }

    static List<String> names(List<ScriptItem> scripts) {
        List<String> names = new ArrayList<>();
        // A null list, as before the first load, gives no names, so the waits below can poll from
        // the start.
        if (scripts != null) for (ScriptItem script : scripts) names.add(script.name);
        return names;
    }

    @Test
    public void listFollowsScriptChangesUntilTheLastWidgetIsRemoved() {
        int widget = launcher.createWidget(QuickWidget.class, R.layout.quick_widget);
        // The LiveData is kept before anything changes, so its observers can still be checked
        // after the widget's removal clears the static.
        LiveData<List<ScriptItem>> observed = QuickWidget.liveItems;

        int id = insertScript("Draft", "Some words.");
        waitFor("the added script", () -> names(observed.getValue()).contains("Draft"));
        // The rename and the delete go through the DAO off the main thread; each change must reach
        // both the observed list and freshly built rows.
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().updateScriptTitle("Final", id); return null; });
        waitFor("the renamed script", () -> names(observed.getValue()).contains("Final"));
        assertTrue(titles(rowsOf(widget)).contains("Final"));
        onDisk(() -> { AppDatabase.getInstance().getScriptDao().deleteScriptsByIds(List.of(id)); return null; });
        waitFor("the deleted script", () -> !names(observed.getValue()).contains("Final"));
        assertFalse(titles(rowsOf(widget)).contains("Final"));

        // Delivering APPWIDGET_DISABLED, the broadcast for the last widget going away, makes
        // QuickWidget drop its LiveData and its observer.
        launcher.getAppWidgetProviderFor(widget).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertNull(QuickWidget.liveItems);
        assertFalse(observed.hasObservers());
    }

    @Test
    public void appStartObservesTheScriptsOnlyWhenAWidgetIsPlaced() {
        // With no widget placed, starting the app doesn't begin observing.
        app.onCreate();
        assertNull(QuickWidget.liveItems);

        launcher.createWidget(QuickWidget.class, R.layout.quick_widget);
        stopObserving(); // a new process: the statics are gone, the widget stays
        // With a widget still placed, a new start observes the scripts again.
        app.onCreate();

        assertTrue(QuickWidget.liveItems.hasObservers());
    }
}
