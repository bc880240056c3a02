package app.createscript;

import app.base.AppExecutors;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adds words to viewModel.wordSet, which must already be non-null. Words accumulate across runs
 * because nothing here clears the set.
 */
public final class WordSetLoader implements Runnable {

    public final ScriptViewModel viewModel;
    public final AppExecutors executor;
    public final Runnable onDone;

    public WordSetLoader(ScriptViewModel viewModel, AppExecutors executor, Runnable onDone) {
        this.viewModel = viewModel;
        this.executor = executor;
        this.onDone = onDone;
    }

    // Adds the lower-cased words for the current query to the view model, then continues on the main thread.
    @Override
    public void run() {
        ScriptViewModel viewModel = this.viewModel;
        // The cast assumes getWords returns an ArrayList for viewModel.queryId.
        for (String word : (ArrayList<String>) AppDatabase.getInstance().getScriptDao().getOtherScriptTitles(viewModel.queryId)) {
            // Locale.ROOT makes lower-casing independent of the device locale; for example,
            // Turkish would otherwise map "I" to a dotless i.
            viewModel.wordSet.add(word.toLowerCase(Locale.ROOT));
        }
        // onDone is posted to the main thread only after every word has been added.
        executor.mainThread.execute(onDone);
    }

}
