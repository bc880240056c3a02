/*
 * Keeps the ml1 and v4.u_2 passed to its constructor in fields i and h.
 */
package com.google.android.gms.internal.ads;

public final class ll1 extends tl1 {
  public final v4.u_2 h;
  public final ml1 i;

  public ll1(ml1 config, v4.u_2 callback) {
    this.i = config;
    this.h = callback;
  }
}
