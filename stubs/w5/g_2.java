// Stand-in for play-services' app-set-id store (w5.g_2, library copy, no behaviour).
package w5;

import android.content.Context;

public final class g_2 {
    public Context a;
}
