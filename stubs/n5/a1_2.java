// Stand-in for play-services' IAccountAccessor proxy (n5.a1_2, library copy, no behaviour).
package n5;

import android.os.IBinder;

public final class a1_2 implements h_2 {
    public a1_2(IBinder binder) {
    }
}
