/*
 * On each adapter data change, shows the empty view when the shown list has no items and hides it
 * otherwise.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final MainActivityBase activity;
    public EmptyViewObserver(MainActivityBase activity) { this.activity = activity; }

    @Override public final void onChanged() {
        List items = (List) activity.scriptAdapter.shown.value;
        // A null list counts as size 0, so it also shows the empty view.
        boolean empty = (items == null ? 0 : items.size()) == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
