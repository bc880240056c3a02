// Stand-in for androidx.cursoradapter's CursorAdapter (t0.a_2): j is its cursor (library copy, no behaviour).
package t0;

import android.database.Cursor;

public abstract class a_2 {
    public Cursor j;
}
