/*
 * e() builds a new no0 from f30.a, the vo0 from b, and an ap0 over f30.a and the vo0 taken from
 * the bp0's own b field.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements ta2 {
  public final cb2 a;
  public final cb2 b;
  public final cb2 c;

  public oo0(wo0 source, bp0 factory) {
    a = a6.c_2.t;
    this.b = source;
    this.c = factory;
  }

  @Override
  public final Object e() {
    d30 pool = f30.a;
    e6_2.P(pool);
    vo0 helper = ((wo0) b).e();
    bp0 factory = (bp0) c;
    vo0 display = ((wo0) factory.b).e();
    ap0 bridge = new ap0(pool, display);
    return new no0(pool, helper, bridge);
  }
}
