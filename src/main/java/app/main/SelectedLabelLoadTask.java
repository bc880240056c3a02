/*
 * Fetches one label by id through the view model's labelDao and posts it to selectedLabel; it
 * keeps only the view model and the id, so running it again refreshes the same label.
 */
package app.main;

import app.scripts2.Label;

/**
 * This task is responsible for loading the given label from the database into the
 * selected Label MutableLiveData.
 */
public final class SelectedLabelLoadTask implements Runnable {
    public final ScriptViewModel viewModel;
    public final int labelId;

    public SelectedLabelLoadTask(ScriptViewModel viewModel, int id) {
        this.viewModel = viewModel;
        labelId = id;
    }

    /**
     * Runs on the disk executor. postValue hands the result to the main thread, and rapid posts
     * may merge into one delivery.
     */
    @Override
    public final void run() {
        ScriptViewModel m = viewModel;
        Label value = m.labelDao.getById(labelId);
        m.selectedLabel.postValue(value);
    }
}
