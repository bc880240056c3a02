// Stand-in for androidx.core's ViewCompat (o0.d0_2) and its clip-bounds helpers (d0_2.f_2) (library copy, no behaviour).
package o0;

import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

public final class d0_2 {
    public static WeakHashMap<View, String> a;

    public static final class f_2 {
        public static Rect a(View view) {
            throw null;
        }

        public static void c(View view, Rect bounds) {
        }
    }
}
