/*
 * Reads the titles of every script except viewModel.queryId from the database singleton, adds each
 * lower-cased to viewModel.titles, then posts onDone to the main-thread executor. The database
 * read happens on whatever thread calls run, and onDone is the only signal that loading has
 * finished, so code reading titles should wait for it.
 */
package app.createscript;

import app.base.AppExecutors;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adds titles to viewModel.titles, which must already be non-null. Titles accumulate across runs
 * because nothing here clears the set.
 */
public final class TitlesLoader implements Runnable {

    public final ScriptViewModel viewModel;
    public final AppExecutors executor;
    /**
     * Posted rather than run directly, so it runs on the main thread whatever thread ran the
     * loader.
     */
    public final Runnable onDone;

    public TitlesLoader(ScriptViewModel viewModel, AppExecutors executor, Runnable onDone) {
        this.viewModel = viewModel;
        this.executor = executor;
        this.onDone = onDone;
    }

    // Adds the lower-cased titles of the scripts other than queryId to the view model, then continues on the main thread.
    @Override
    public void run() {
        ScriptViewModel viewModel = this.viewModel;
        // The cast assumes getOtherScriptTitles returns an ArrayList for viewModel.queryId.
        for (String title : (ArrayList<String>) AppDatabase.getInstance().getScriptDao().getOtherScriptTitles(viewModel.queryId)) {
            // Locale.ROOT makes lower-casing independent of the device locale; for example,
            // Turkish would otherwise map "I" to a dotless i.
            viewModel.titles.add(title.toLowerCase(Locale.ROOT));
        }
        // onDone is posted to the main thread only after every title has been added.
        executor.mainThread.execute(onDone);
    }

}
