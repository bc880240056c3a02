// Stand-in for play-services Tasks' Task (z5.k_2, library copy, no behaviour).
package z5;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.aa1;

public interface k_2 {
    void a(aa1 listener, Executor executor);
}
