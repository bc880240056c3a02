// Stand-in for play-services' app-set-id client (z5.l_2, library copy, no behaviour).
package z5;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public AtomicReference d;
}
