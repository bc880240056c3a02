// Stand-in for the ads client's IAppEventListener proxy (library copy, no behaviour).
package adclient;

import android.os.IBinder;

public final class AppEventListenerProxy implements AppEventListener {
    /**
     * The binder is dropped here and asBinder throws, unlike an AIDL proxy, which keeps its binder
     * and returns it.
     */
    public AppEventListenerProxy(IBinder binder) {
    }

    @Override
    public IBinder asBinder() {
        throw null;
    }
}
