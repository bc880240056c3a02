// Stand-in for appcompat's SuggestionsAdapter (androidx.appcompat.widget.z1_2, library copy, no behaviour).
package androidx.appcompat.widget;

import android.database.Cursor;
import android.view.View;

public abstract class z1_2 {
    public View r;
    public Object s;

    public CharSequence g(Cursor cursor) {
        throw null;
    }

    public Cursor o(Object searchable, String query) {
        throw null;
    }

    public void e(Cursor cursor) {
    }
}
