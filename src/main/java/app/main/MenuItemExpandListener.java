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
        // Toggles the stored item's visibility off and back on. Returning true lets the action
        // view expand.
        this.item.setVisible(false);
        this.item.setVisible(true);
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // The work is posted to run after this callback. Returning true allows the collapse.
        activity.scriptsRecyclerView.post(new s1.p_2(1, this.item));
        return true;
    }
}
