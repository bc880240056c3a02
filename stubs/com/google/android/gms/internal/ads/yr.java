// Stand-in for the ads SDK internal gms.internal.ads.yr (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface yr {
    void c2(Object value) throws RemoteException;
}
