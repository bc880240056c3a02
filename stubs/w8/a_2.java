// Stand-in for a Firebase component built from a context, a key and a publisher (w8.a_2, library copy, no behaviour).
package w8;

import android.content.Context;

public final class a_2 {
    public a_2(Context context, String key, p8.c_2 publisher) {
    }
}
