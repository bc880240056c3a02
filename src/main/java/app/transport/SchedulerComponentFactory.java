/*
 * Serves two builders. With five InstanceProviders, get() produces a new DefaultScheduler from
 * their values, and the work scheduler comes from a ShowAdFactory. With the single t80
 * constructor, a and c store the tb1 and nc1 parts and return this for chaining. In that case f
 * passes providerK and providerL through e6_2.S and then assembles a v80 from the stored parts
 * plus newly created helpers.
 */
package app.transport;

import checks.TextChecks;

import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.de2;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.ads.gj0;
import com.google.android.gms.internal.ads.nc1;
import com.google.android.gms.internal.ads.t80;
import com.google.android.gms.internal.ads.tb1;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.vk;

import backends.BackendLookup;

import di.ComponentFactory;

import jobs.EventWorkScheduler;

import modules.DefaultModule;

import persistence.EventStorage;

import provider.InstanceProvider;

import synchronization.SyncGuard;

import java.util.concurrent.Executor;

public final class SchedulerComponentFactory implements ComponentFactory, ag0 {
    /**
     * Only providerH is final because both constructors set it; the others stay mutable because a
     * and c assign providerJ and providerI after construction.
     */
    public final Object providerH;
    public Object providerI;
    public Object providerJ;
    public Object providerK;
    public Object providerL;

    /**
     * providerJ is a ShowAdFactory, whose get() supplies the EventWorkScheduler handed to
     * DefaultScheduler.
     */
    public SchedulerComponentFactory(InstanceProvider providerH, InstanceProvider providerI, ShowAdFactory providerJ,
                                     InstanceProvider providerK, InstanceProvider providerL) {
        this.providerH = providerH;
        this.providerI = providerI;
        this.providerJ = providerJ;
        this.providerK = providerK;
        this.providerL = providerL;
    }

    /**
     * This constructor leaves providerI through providerL null until a or c assigns them.
     */
    public SchedulerComponentFactory(t80 providerH) {
        this.providerH = providerH;
    }

    @Override
    public ag0 a(tb1 providerJ) {
        this.providerJ = providerJ;
        return this;
    }

    @Override
    public ag0 c(nc1 providerI) {
        this.providerI = providerI;
        return this;
    }

    @Override
    public v80 f() {
        // Each stored part is cast to its expected type before use, so a part of another type
        // throws ClassCastException here.
        e6_2.S((gj0)this.providerK, gj0.class);
        e6_2.S((cg0)this.providerL, cg0.class);
        return new v80((t80)this.providerH,
                new TextChecks(),
                new DefaultModule(), new vk(0),
                new e6_2(),
                (gj0)this.providerK,
                (cg0)this.providerL,
                new de2(),
                (nc1)this.providerI,
                (tb1)this.providerJ);
    }

    /**
     * Each provider's get() is called once per call, in the order H, I, J, K, L.
     */
    @Override
    public Object get() {
        // Each call builds a new DefaultScheduler. The casts assume the five-provider constructor,
        // so other provider types throw ClassCastException.
        // The argument order must match DefaultScheduler's constructor: executor, backend lookup,
        // work scheduler, storage, guard.
        return new DefaultScheduler((Executor)
                ((InstanceProvider)providerH).get(),
                (BackendLookup)
                        ((InstanceProvider)providerI).get(),
                (EventWorkScheduler)
                        ((InstanceProvider)providerJ).get(),
                (EventStorage)
                        ((InstanceProvider)providerK).get(),
                (SyncGuard)
                        ((InstanceProvider)providerL).get());
    }
}
