// Stand-in for the ads client's flag store (library copy, no behaviour).
package adclient;

import com.google.android.gms.internal.ads.fk;

public final class AdClient {
    public static AdClient instance;
    public Flags flags;

    public static final class Flags {
        public Object get(fk flag) {
            throw null;
        }
    }
}
