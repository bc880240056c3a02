// Stand-in for play-services' ResolveAccountResponse (n5.c0_2, library copy, no behaviour).
package n5;

import android.os.IBinder;

public final class c0_2 {
    public k5.b_2 j;
    public IBinder i;
}
