package app.main;

import androidx.appcompat.widget.SearchView;

/**
 * Keeps the activity for search callbacks and declares no methods of its own.
 */
public final class SearchQueryListener implements SearchView.m_2 {
    public final MainActivityBase activity;

    public SearchQueryListener(MainActivityBase activity) { this.activity = activity; }
}
