/*
 * Runs suggestion queries for a client that is declared as the a_2 interface but is cast to z1_2
 * in every method, and to t0.a_2 to read its current cursor. performFiltering runs on Filter's
 * worker thread: it asks the client for a cursor and packs it into FilterResults. publishResults
 * runs on the UI thread and hands the client a cursor only if it differs from the one the client
 * already holds. convertResultToString lets the client turn a cursor row into text.
 */
package cursoradapter;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.z1_2;

public final class CursorFilter extends Filter {
    /**
     * The client must be a z1_2; any other a_2 throws ClassCastException on the first filter call.
     */
    public final a_2 a;

    public interface a_2 {
    }

    public CursorFilter(a_2 client) {
        this.a = client;
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        return ((z1_2) this.a).g((Cursor) obj);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        z1_2 suggestions = (z1_2) this.a;
        // A null constraint is treated as an empty query.
        String query = charSequence == null ? "" : charSequence.toString();
        View view = suggestions.r;
        Cursor cursor = null;
        // Query only while both the view and its window are visible. Otherwise
        // the result stays empty.
        if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestions.o(suggestions.s, query);
                if (cursor != null) {
                    // getCount() makes the cursor run its query here
                    cursor.getCount();
                }
            } catch (RuntimeException unused) {
                // A failing query gives an empty result instead of throwing out of the filter's
                // background run.
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            // The count comes from a cursor that has already run its query, so it is the real
            // number of rows. A missing or failed cursor gives count 0 and null values, which
            // publishResults ignores.
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        a_2 client = this.a;
        // j is read only to compare identities with the new cursor.
        Cursor cursor = ((t0.a_2) client).j;
        Object obj = filterResults.values;
        // Skip empty results, and skip the cursor the client already holds, so the same cursor is
        // not handed over again.
        if (obj != null && obj != cursor) {
            Cursor cursor2 = (Cursor) obj;
            ((z1_2) client).e(cursor2);
        }
    }
}
