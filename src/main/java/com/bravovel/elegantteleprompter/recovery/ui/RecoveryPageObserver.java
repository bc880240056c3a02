package com.bravovel.elegantteleprompter.recovery.ui;

import androidx.lifecycle.Observer;

/**
 * Finishes the activity on page -1, otherwise moves the pager to the posted page.
 */
public final class RecoveryPageObserver implements Observer {
    public final RecoveryActivity activity;

    public RecoveryPageObserver(RecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object p) {
        // A null value would throw on unboxing, so only non-null pages may be posted.
        int page = (Integer)p;
        if(page == -1){
            // return to normal
            activity.finish();
        } else {
            // Posting the page already shown is a no-op.
            if (activity.pager.getCurrentItem() != page) {
                activity.pager.setCurrentItem(page);
            }
        }
    }
}
