package app.main;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the script list of the current label by the search query.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainActivityBase activity;

    public SearchQueryListener(MainActivityBase activity) { this.activity = activity; }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        activity.searchView.clearFocus();
        return true;
    }

    /** Filters the current label's scripts by the query as it is typed. */
    @Override
    public boolean onQueryTextChange(String query) {
        activity.searchQuery = query;
        activity.observeScripts(activity.scriptViewModel.loadScripts(query, activity.scriptViewModel.currentLabelId));
        return true;
    }
}
