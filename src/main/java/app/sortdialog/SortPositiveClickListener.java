/*
 * Commits the choice when OK is pressed: the selected order and direction go into shared
 * preferences under the keys SortByDialog reads on its next open, and the matching comparator then
 * goes to the host's SortListener.
 */
package app.sortdialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.base.BaseApp;

public final class SortPositiveClickListener implements DialogInterface.OnClickListener {

    public final SortByDialog dialog;

    public SortPositiveClickListener(SortByDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedOrder = this.dialog.selectedItem.getOrder();
        boolean selectedItemIsAscending = this.dialog.selectedItem.ascending;

        SharedPreferences.Editor editor = BaseApp.prefs.edit();
        editor.putInt("ORDER_BY", selectedOrder);
        editor.putBoolean("ASCENDING", selectedItemIsAscending);
        // apply() writes in the background, so the listener is notified without waiting for the
        // disk.
        editor.apply();

        this.dialog.listener.onSortChanged(SortByDialog.comparatorFor(selectedOrder, selectedItemIsAscending));
    }
}
