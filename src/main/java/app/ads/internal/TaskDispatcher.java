/*
 * Runnable that runs one of thirteen tasks, kinds 0 to 11 plus a default, against a single target
 * object. Most cases hand the target to one call. The larger ones drain a queue, expire a stored
 * ID in SharedPreferences, or deliver a consent callback under a lock. The w5.g_2 constructor
 * fixes kind 11, and the other constructor takes kind and target from the caller.
 */
package app.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.bd;
import com.google.android.gms.internal.ads.be1;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.fh1;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.ib1;
import com.google.android.gms.internal.ads.pc1;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.r7_2;
import com.google.android.gms.internal.ads.sg0;
import com.google.android.gms.internal.ads.u60;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.va1;
import com.google.android.gms.internal.ads.wf1;
import com.google.android.gms.internal.ads.xg;
import com.google.android.gms.internal.ads.yf1;
import com.google.android.gms.internal.ads.zzdif;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import u4.n2_2;
import app.ads.internal.r_2;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskDispatcher(w5.g_2 store) {
        this.kind = 11;
        this.target = store;
    }

    /**
     * Under the target's own lock, fails the pending show with a zzdif timeout error and then sets
     * k to true.
     */
    private final void a() {
        sg0 pending = (sg0) this.target;
        synchronized (pending) {
            v20.c("Timeout waiting for show call succeed to be called.");
            pending.Z(new zzdif("Timeout for show call succeed."));

            pending.k = true;
            return;
        }
    }

    /**
     * If manager.d is set, the callback runs at once and d is cleared; otherwise the callback is
     * saved in manager.e. Both paths hold manager.f, so they cannot interleave with other holders
     * of that lock.
     */
    private final void b() {
        w2.b_2 callback = (w2.b_2) this.target;
        w2.c_2 manager = (w2.c_2) callback.h;
        kotlin.jvm.functions.Function0<?> consentGranted = (kotlin.jvm.functions.Function0<?>) callback.i;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(consentGranted, "$consentGranted");
        synchronized (manager.f) {
            if (manager.d) {
                manager.a(consentGranted);
                manager.d = false;
            } else {
                manager.e = consentGranted;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                r_2 request = (r_2) this.target;
                request.getClass();
                t4.q.A.m.a(request.a);
                return;
            case 1:
                xg.c((xg) this.target);
                return;
            // Loops until interrupted: an InterruptedException from take or from entry.a() ends
            // it. Entries whose result.i is null or empty are skipped. The entry's b map is read
            // under its c lock, then merged with queue.b and passed on with the result.
            case 2:
                uk queue = (uk) this.target;
                while (true) {
                    dl entry;
                    r7_2 result;
                    try {
                        entry = (dl) queue.a.take();
                        result = entry.a();
                    } catch (InterruptedException unused) {
                        v20.g(5);
                        return;
                    }
                    if (!TextUtils.isEmpty((String) result.i)) {
                        LinkedHashMap current = queue.b;
                        LinkedHashMap extra;
                        synchronized (entry.c) {
                            t4.q.A.g.b();
                            extra = entry.b;
                        }
                        queue.b(queue.a(current, extra), result);
                    }
                }
            case 3:
                u60.e0((u60) this.target);
                return;
            case 4:
                a();
                return;
            case 5:
                ((dv0) this.target).a();
                return;
            // Calls b only when flag pk.r4 and c0.a_2.u.a are both true.
            case 6:
                fk flag = pk.r4;
                if ((Boolean) u4.r_2.d.c.a(flag) && c0.a_2.u.a) {
                    ((fh1) this.target).b();
                }
                return;
            case 7:
                va1 source = (va1) this.target;
                source.getClass();
                // Builds an n2_2 from code 6 with no further details and passes it to source.d.x.
                n2_2 error = be1.d(6, null, null);
                source.d.x(error);
                return;
            case 8:
                ib1 loader = (ib1) this.target;
                loader.h.a().execute(new bd(6, loader));
                return;
            case 9:
                ((pc1) this.target).l.d.y();
                return;
            case 10:
                yf1 pendingQueue = (yf1) this.target;
                // Drains b in removal order, handing each item to a.b until b is empty.
                while (!pendingQueue.b.isEmpty()) {
                    wf1 item = (wf1) pendingQueue.b.remove();
                    pendingQueue.a.b(item);
                }
                return;
            case 11:
                w5.g_2 store = (w5.g_2) this.target;
                // A missing timestamp reads as -1, meaning no recorded use, and then nothing is
                // cleared.
                long lastUsed = store.a.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                // The stored ID is cleared once it has gone unused past this window.
                if (lastUsed != -1L) {
                    // Example: lastUsed 1000 gives expiry 33696001000, and the ID is removed once
                    // the clock passes that value.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1L;
                }
                if (expiry != -1L && System.currentTimeMillis() > expiry) {
                    Context storeContext = store.a;
                    // Each key is removed in its own commit, so a failure removing the ID does not
                    // stop the timestamp removal.
                    if (!storeContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(storeContext.getPackageName());
                        if (packageName.length() != 0) {
                            "Failed to clear app set ID generated for App ".concat(packageName);
                        }
                    }
                    if (!storeContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName2 = String.valueOf(storeContext.getPackageName());
                        if (packageName2.length() != 0) {
                            "Failed to clear app set ID last used time for App ".concat(packageName2);
                        }
                    }
                }
                return;
            default:
                b();
                return;
        }
    }
}
