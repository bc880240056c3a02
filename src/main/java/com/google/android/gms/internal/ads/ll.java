/*
 * e() chooses one of five constructions by the index given at creation. Each takes its arguments
 * from the four cb2 fields and returns a new kl, x21, n51, v61 or i91.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ll implements ta2 {
  public final int a;
  public final cb2 b;
  public final cb2 c;
  public final cb2 d;
  public final cb2 e;

  public ll(cb2 first, cb2 second, cb2 third, cb2 fourth, int index) {
    this.a = index;
    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
  }

  @Override
  public final Object e() {
    // Every index other than 0 to 3 takes the default branch and builds an i91.
    switch (a) {
      case 0: {
        // Several fields are cast to concrete types rather than read through e(), so the objects
        // passed in must match the index or a ClassCastException is thrown.
        u70 context = (u70) b;
        context.a();
        ScheduledExecutorService scheduler = (ScheduledExecutorService) c.e();
        ng1 ignored = (ng1) e.e();
        return new kl(scheduler);
      }
      case 1: {
        rf1 requestFactory = (rf1) b.e();
        os1 bridgeFactory = (os1) c.e();
        // The Context and the ql0 come from the z01's own a and b fields, and a new y01 is built
        // on every call.
        z01 provider = (z01) d;
        Context ctx = (Context) provider.a.e();
        ql0 logger = (ql0) provider.b.e();
        y01 builder = new y01(ctx, logger);
        s21 result = ((t21) e).e();
        return new x21(requestFactory, bridgeFactory, result, builder);
      }
      case 2: {
        u70 context = (u70) b;
        Context ctx = context.a();
        i20 client = (i20) c.e();
        ScheduledExecutorService scheduler = (ScheduledExecutorService) d.e();
        d30 instance = f30.a;
        e6_2.P(instance);
        return new n51(ctx, client, scheduler, instance);
      }
      case 3: {
        d30 instance = f30.a;
        e6_2.P(instance);
        jc0 config = (jc0) c;
        ViewGroup container = (ViewGroup) config.a.i;
        Context ctx = (Context) d.e();
        ab2 imageManager = (ab2) e;
        Set storageManager = imageManager.e();
        return new v61(instance, container, ctx, storageManager);
      }
      default: {
        u70 context = (u70) c;
        context.a();
        ea1 config = (ea1) d;
        e6_2.P(config.a.a.k);
        d30 value = f30.a;
        e6_2.P(value);
        return new i91(value);
      }
    }
  }
}
