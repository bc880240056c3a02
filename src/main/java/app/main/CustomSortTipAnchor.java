/*
 * Reacts to script count changes from ScriptAdapter by anchoring the activity's custom-sort tip to
 * the sort menu action, once at least two scripts are listed and the tip has not been shown.
 */
package app.main;

import android.view.View;

import com.bravovel.elegantteleprompter.R;

import app.base.Tip;
import app.scripts.ScriptAdapter;

public final class CustomSortTipAnchor implements ScriptAdapter.ScriptCountListener {
    public final MainActivityBase activity;
    public CustomSortTipAnchor(MainActivityBase activity) { this.activity = activity; }

    @Override
    public final void onScriptCountChanged(int itemCount) {
        // The sort tip needs at least two scripts. It is anchored only if it has not been shown
        // yet and the sort action view is found.
        if (itemCount >= 2) {
            View viewToAnchor;
            if(Tip.isTipShown("CUSTOM_SORT")) {
                viewToAnchor = null;
            } else {
                View view = activity.findViewById(R.id.action_sort);
                viewToAnchor = view;
            }

            // When no view is chosen the tip keeps any earlier anchor, even if the count has
            // dropped below two.
            if (viewToAnchor != null) {
                activity.customSortTip.setAnchorView(viewToAnchor);
            }
        }
    }
}
