/*
 * Dispatches three unrelated callbacks on one target object: a provider handler that installs a
 * crash reporter, a preference click that opens the font screen, and a task continuation that
 * copies a result or error into a ResultSource. Which method runs decides how target is cast.
 */
package app.settings;

import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.settings.font.FontActivity;

import crash.CrashReporter;
import crash.CrashReporterProxy;

import executors.TaskExecutors;

import inject.Deferred;
import inject.Provider;

import java.util.concurrent.ExecutorService;

import tasks.AsyncResult;
import tasks.ResultContinuation;
import tasks.ResultSource;

/**
 * One class serves three callback roles. The target must match the role that is called, or the
 * cast in that method throws ClassCastException.
 */
public final class FontScreenCallbacks implements Preference.OnPreferenceClickListener, Deferred.Handler, ResultContinuation {

    public final Object target;

    public FontScreenCallbacks(Object target){
        this.target = target;
    }

    @Override
    public final void handle(Provider provider) {
        CrashReporterProxy proxy = (CrashReporterProxy) target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        // provider.get() is cast to CrashReporter and throws ClassCastException for any other
        // type.
        CrashReporter reporter = (CrashReporter) provider.get();
        // The reporter is stored only once the provider becomes available.
        proxy.delegate.set(reporter);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        Intent intent = new Intent(settingsFragment.getActivity(), FontActivity.class);
        // Returning true after starting the activity marks the click as handled.
        settingsFragment.startActivity(intent);
        return true;
    }

    @Override
    public final Object then(AsyncResult task) {
        ResultSource source = (ResultSource) target;
        ExecutorService executorService = TaskExecutors.executor;
        if (task.isSuccessful()) {
            // A successful task copies its result, possibly null, into the source; then always
            // returns null, so nothing is passed further down the chain.
            source.setResult(task.getResult());
        } else {
            // A failed task with a null error leaves the source with neither a result nor an
            // error.
            if (task.getError() != null) {
                source.setError(task.getError());
            }
        }
        return null;
    }
}
