/*
 * Holds a wz created at construction for adUnitId and forwards calls to it, logging any
 * RemoteException instead of throwing it.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

public final class o00 extends f5.a_2 {
  public final Context b;
  public final wz a;
  public final m00 c;

  public o00(Context context, String adUnitId) {
    this.b = context.getApplicationContext();
    u4.n_2 clientApi = u4.p_2.f.b;
    this.a = (wz)
        new u4.m_2(context, adUnitId,
                   new xt())
            .d(context, false);
    this.c = new m00();
  }

  @Override
  public final n4.o_2 a() {
    // If there is no wz or the remote call fails, the returned n4.o_2 is built with null.
    u4.a2_2 info = null;
    try {
      // keeps the checked RemoteException catch legal
      if (false) {
        throw (RemoteException) null;
      }
      if (a != null) {
        info = a.g();
      }
    } catch (RemoteException err) {
      v20.f("#007 Could not call remote method.", err);
    }
    return new n4.o_2(info);
  }

  @Override
  public final void c(Activity activity) {
    wk options = wk.o;
    // wk.o is written into the m00 before k1 receives it; if a is null, this write is all that
    // happens.
    c.h = options;
    if (a != null) {
      try {
        // keeps the checked RemoteException catch legal
        if (false) {
          throw (RemoteException) null;
        }
        a.k1(c);
        a.p0(new t5.b_2<>(activity));
      } catch (RemoteException err) {
        v20.f("#007 Could not call remote method.", err);
      }
    }
  }
}
