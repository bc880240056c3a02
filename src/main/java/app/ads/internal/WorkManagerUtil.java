/*
 * Binder interface with an initialize call and an enqueueWork call that returns success.
 */
package app.ads.internal;

import android.os.IInterface;

public interface WorkManagerUtil extends IInterface {
    boolean enqueueWork(t5.a_2 wrapper, String str, String str2);

    void initialize(t5.a_2 wrapper);
}
