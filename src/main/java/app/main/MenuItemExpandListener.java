/*
 * Hides a stored menu item while a search action view is expanded and shows it again once it
 * collapses.
 */
package app.main;

import android.view.MenuItem;

public final class MenuItemExpandListener implements MenuItem.OnActionExpandListener {
    public final MainActivityBase activity;
    public final MenuItem item;

    public MenuItemExpandListener(MainActivityBase activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        // Hides the stored item while searching. Returning true lets the action view expand.
        this.item.setVisible(false);
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Posted so the item reappears on a later pass of the UI thread rather than inside this
        // callback; returning true lets the collapse proceed.
        activity.scriptsRecyclerView.post(() -> this.item.setVisible(true));
        return true;
    }
}
