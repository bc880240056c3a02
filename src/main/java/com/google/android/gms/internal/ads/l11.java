/*
 * Fills the d90 state given at construction with the request, the bundle and a new fe0, then
 * builds a te0 from the n80 returned by a.h() and returns its b applied to its c().
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class l11 extends n11 {
  public final gj0 d;
  public final r70 a;
  public final bm0 b;
  public final d90 c;
  public final w11 e;
  public final nz0 f;

  public l11(r70 factory, bm0 signalsFactory, d90 state,
             gj0 executor, w11 listenerFactory, nz0 flagsSource) {
    this.a = factory;
    this.b = signalsFactory;
    this.c = state;
    this.d = executor;
    this.e = listenerFactory;
    this.f = flagsSource;
  }

  @Override
  public final hf1 c(qd1 request, Bundle bundle,
                     fd1 callback, md1 listener) {
    // Each call writes into the single d90 held here, replacing the previous call's values.
    d90 requestState = c;
    requestState.i = request;
    requestState.j = bundle;
    requestState.l = new fe0(1, listener, callback, e);

    fk flagKey = pk.Y2;
    // f is stored only while pk.Y2 reads true; otherwise m keeps whatever an earlier call left
    // there.
    if ((Boolean) u4.r_2.d.c.a(flagKey)) {
      requestState.m = f;
    }

    n80 builder = a.h();
    builder.l = new cg0(requestState);
    builder.k = d;
    builder.m = b;
    builder.n = new ic0(0, null);

    te0 bridge = builder.f().a();
    return bridge.b(bridge.c());
  }
}
