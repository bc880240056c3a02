/*
 * Shows three sort choices (date, name and custom) and tracks which one is selected and in which
 * direction. The starting choice comes from saved instance state when present, otherwise from
 * shared preferences. Taps change the choice, while the custom choice only opens the upgrade
 * dialog. OK hands off to SortPositiveClickListener, which saves the choice and reports a
 * comparator built by comparatorFor.
 */
package app.sortdialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.main_ui.sort_by.SortByItem;

import java.util.Comparator;

import app.base.BaseApp;

import app.scripts2.Script;

import app.ui.UpgradeDialog;

public class SortByDialog extends DialogFragment implements View.OnClickListener {

    public static final int defaultOrder = 0;
    // Indexed by order: 0 = date, 1 = name, 2 = custom.
    public SortByItem[] sortItems;
    public SortByItem selectedItem;
    public SortListener listener;

    /**
     * Maps an order index to a comparator: 0 and 1 honour the direction, 2 ignores it, and any
     * other value returns null. Example: (1, false) gives reverseNameComparator.
     */
    public static Comparator<Script> comparatorFor(int order, boolean ascending) {
        if (order == 0)
            return ascending ? Script.dateComparator : Script.reverseDateComparator;
        else if (order == 1)
            return ascending ? Script.nameComparator : Script.reverseNameComparator;
        else if (order == 2)
            return Script.positionComparator;
        else
            return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SortListener; otherwise this cast throws
        // ClassCastException when the dialog attaches.
        this.listener = (SortListener) context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ORDER_BY", selectedItem.getOrder());
        outState.putBoolean("ASCENDING", selectedItem.ascending);
    }

    @Override
    public void onClick(View view) {
        // Custom sort is a pro feature.
        if (view == sortItems[2]) {
            UpgradeDialog.showUpgradeDialog(getContext(), R.string.pro_message_feature);
            // Returning here leaves the current selection and its direction unchanged.
            return;
        }

        // Tapping the selected item only flips its direction; tapping another item deselects the
        // old one and selects the new one in ascending order.
        if (view == selectedItem) {
            selectedItem.ascending = !selectedItem.ascending;
            selectedItem.updateIcon(true);
        } else {
            if (selectedItem != null) {
                selectedItem.selected = false;
                selectedItem.updateIcon(false);
            }
            selectedItem = (SortByItem) view;
            selectedItem.selected = true;
            selectedItem.ascending = true;
            selectedItem.updateIcon(false);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.sort_by_dialog, null);

        // The array must exist before bindSortItem fills it; slots 0 to 2 match the order values
        // that comparatorFor understands.
        sortItems = new SortByItem[3];
        bindSortItem(view, R.id.sort_by_date, 0);
        bindSortItem(view, R.id.sort_by_name, 1);
        bindSortItem(view, R.id.custom_sort, 2);

        if (savedInstanceState != null) {
            // Saved state takes precedence over preferences, so a choice made but not confirmed
            // survives recreation; the stored order is used directly as an array index, so a value
            // outside 0 to 2 throws.
            selectedItem = sortItems[savedInstanceState.getInt("ORDER_BY")];
            boolean ascending = savedInstanceState.getBoolean("ASCENDING");
            selectedItem.selected = true;
            selectedItem.ascending = ascending;
            selectedItem.updateIcon(false);
        } else {
            SharedPreferences prefs = BaseApp.prefs;
            // With nothing stored, order 0 and ascending false are used, so the first open selects
            // date with reverseDateComparator.
            selectedItem = sortItems[prefs.getInt("ORDER_BY", defaultOrder)];
            boolean ascending = prefs.getBoolean("ASCENDING", false);
            selectedItem.selected = true;
            selectedItem.ascending = ascending;
            selectedItem.updateIcon(false);
        }

        builder.setPositiveButton(R.string.ok, new SortPositiveClickListener(this));
        // Cancel has no listener, so the dialog closes without saving anything.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Also tags each item with its index, so getOrder() later returns the same value as its array
     * slot.
     */
    public void bindSortItem(View view, int id, int index) {
        sortItems[index] = view.findViewById(id);
        sortItems[index].setOnClickListener(this);
        sortItems[index].setOrder(index);
    }

    public interface SortListener {
        void onSortChanged(Comparator<Script> comparator);
    }
}
