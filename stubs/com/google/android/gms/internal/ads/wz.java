// Stand-in for the ads SDK internal gms.internal.ads.wz (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface wz {
    void L3(Object request, n00 callback) throws RemoteException;

    u4.a2_2 g() throws RemoteException;

    void k1(m00 callback) throws RemoteException;

    void p0(t5.a_2 activity) throws RemoteException;
}
