package app.base;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.bravovel.elegantteleprompter.widget.QuickWidget;

/**
 * Application class that sets up the shared preferences used throughout the app.
 */
public abstract class BaseApp extends android.app.Application {

    /**
     * Default SharedPreferences object. <br>
     * Initialized in {@link #onCreate()} or by {@link #getPrefs(Context)}.
     */
    public static SharedPreferences prefs;


    /**
     * SharedPreferences object, which contains the status of the tips. <br>
     * Initialized in {@link #onCreate()} or by {@link #getPrefs(Context)}.
     */
    public static SharedPreferences tipsPrefs;

    /**
     * ApplicationContext, for code that runs without a context of its own.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Returns the default preferences, initializing the static preference fields from the
     * application context if they are not set yet.
     */
    public static SharedPreferences getPrefs(Context context) {
        // Once set, the cached preferences are returned without looking at the given context.
        if (prefs != null)
            return prefs;

        Context app = context.getApplicationContext();
        // Without an application context nothing is cached, so every such call looks the
        // preferences up again from the given context.
        if (app != null) {
            // Same file name as onCreate uses, so both paths read and write the same preferences.
            prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // Only unset fields are filled, so values already assigned by onCreate stay in place.
            if (appContext == null)
                appContext = app;
            if (tipsPrefs == null)
                tipsPrefs = app.getSharedPreferences("tips", Context.MODE_PRIVATE);
        } else
            // Without an application context, fall back to the given context.
            return PreferenceManager.getDefaultSharedPreferences(context);
        return prefs;
    }

    /**
     * Sets up the preferences and the application context, runs the upgrade step and
     * starts observing for the widget if one is placed.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned unconditionally, replacing anything getPrefs stored earlier.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        tipsPrefs = getSharedPreferences("tips", Context.MODE_PRIVATE);
        appContext = getApplicationContext();

        // Runs after the static fields are assigned, so they are already available to it.
        UpgradeHelper.migrate(this);

        // Start observing only if a widget is already placed.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName componentName = new ComponentName(this, QuickWidget.class);
        int[] count = appWidgetManager.getAppWidgetIds(componentName);

        // An empty array means no widget is placed, and nothing is observed.
        if (count.length != 0)
            QuickWidget.startObserving(this);
    }

}
