/*
 * Serves two roles, chosen by constructor. Built with three InstanceProviders, get() resolves a
 * context, event storage and config and returns a work scheduler, using the clock held in adapter
 * only on the older-API branch. Built with an fd1, a uv and an AdType, k asks the uv to show for
 * the given context through one of three methods, picked by the type's ordinal, and reports
 * failure as zzdif.
 */
package app.transport;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.internal.ads.aa1;
import com.google.android.gms.internal.ads.fd1;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.sg0;
import com.google.android.gms.internal.ads.tl0;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.wg0;
import com.google.android.gms.internal.ads.zzdif;

import adformat.AdType;

import client.AdsConfig;

import di.ComponentFactory;

import dynamic.WrappedObject;

import jobs.AlarmEventWorkScheduler;
import jobs.JobEventWorkScheduler;
import jobs.WorkSchedulerConfig;

import persistence.EventStorage;

import provider.InstanceProvider;

import time.Clock;
import time.ClockProvider;

public final class ShowAdFactory implements ComponentFactory, tl0 {
    public final Object contextProvider;
    public final Object adapterProvider;
    public Object adapter;
    public final Object typeProvider;

        public ShowAdFactory(InstanceProvider providerH, InstanceProvider providerI, aa1 providerJ) {
            this.contextProvider = providerH;
            this.adapterProvider = providerI;
            this.typeProvider = providerJ;
            // The first constructor fixes adapter to ClockProvider.Holder.INSTANCE, which get()
            // later uses as the clock provider.
            this.adapter = ClockProvider.Holder.INSTANCE;
        }

        public ShowAdFactory(fd1 providerH, uv providerI, AdType providerJ) {
            // Left null here, so k returns right after a successful show unless adapter is
            // assigned later.
            this.adapter = null;
            this.contextProvider = providerH;
            this.adapterProvider = providerI;
            this.typeProvider = providerJ;
        }

        @Override
        public Object get() {
            Context context = (Context)((InstanceProvider)this.contextProvider).get();
            EventStorage eventStore = (EventStorage)((InstanceProvider)this.adapterProvider).get();
            WorkSchedulerConfig type = (WorkSchedulerConfig)((InstanceProvider)this.typeProvider).get();
            Clock adapter2 = (Clock) ((InstanceProvider)this.adapter).get();
            // API level 21 or higher gets JobEventWorkScheduler; older devices get
            // AlarmEventWorkScheduler, the only one that takes the clock.
            return (Build.VERSION.SDK_INT >= 21
                    ? new JobEventWorkScheduler(context, eventStore, type)
                    : new AlarmEventWorkScheduler(context, type, eventStore, adapter2));
        }

    @Override
    public void k(boolean flag, Context context, sg0 extra) throws zzdif {
        boolean z2;
        try {
            // Only ordinals 1, 2 and 6 call the uv; any other ordinal, such as 3, sets z2 to false
            // and ends in the "Adapter failed to show." zzdif. Anything thrown by the casts or
            // calls is wrapped in zzdif.
            switch (((AdType) this.typeProvider).ordinal()) {
                case 1:
                    z2 = ((uv) this.adapterProvider).g0(new WrappedObject(context));
                    break;
                case 2:
                    z2 = ((uv) this.adapterProvider).H3(new WrappedObject(context));
                    break;
                case 6:
                    z2 = ((uv) this.adapterProvider).B3(new WrappedObject(context));
                    break;
                default:
                    z2 = false;
                    break;
            }
        } catch (Throwable th) {
            throw new zzdif(th);
        }
        if (z2) {
            // o() runs only when adapter is non-null, the pk.j1 flag reads false and the fd1's Y
            // is 2; otherwise a successful show just returns.
            if (!(this.adapter == null || ((Boolean) AdsConfig.instance.flags.read(pk.j1)).booleanValue() || ((fd1) this.contextProvider).Y != 2)) {
                ((wg0) this.adapter).o();
                return;
            }
            return;
        }
        throw new zzdif("Adapter failed to show.");
    }
}
