// Stand-in for the ads SDK's client flag store (library copy, no behaviour).
package client;

import com.google.android.gms.internal.ads.fk;

public final class AdsConfig {
    public static AdsConfig instance;
    public Flags flags;

    public static final class Flags {
        public Object read(fk flag) {
            throw null;
        }
    }
}
