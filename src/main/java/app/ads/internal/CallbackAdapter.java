/*
 * Adapts a pair of stored objects to several ad and callback interfaces, with the chosen
 * constructor and the int kind deciding which methods make sense. first and second hold the two
 * collaborators, and each method casts them to the types it needs. Calling a method on an instance
 * built for another use therefore fails with a ClassCastException. The Context constructor
 * prepares string lookups for getStringResource, the receiver/notifier constructor backs c and j,
 * and f branches on kind to pick its target call.
 */
package app.ads.internal;

import android.content.Context;
import android.content.res.Resources;

import com.bravovel.elegantteleprompter.R;
import com.google.android.gms.internal.ads.cl2;
import com.google.android.gms.internal.ads.cs0;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.dl2;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.gi0;
import com.google.android.gms.internal.ads.gs1;
import com.google.android.gms.internal.ads.ie2;
import com.google.android.gms.internal.ads.il2;
import com.google.android.gms.internal.ads.is1;
import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.jw0;
import com.google.android.gms.internal.ads.k30;
import com.google.android.gms.internal.ads.l71;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.q20;
import com.google.android.gms.internal.ads.so1;
import com.google.android.gms.internal.ads.tp1;
import com.google.android.gms.internal.ads.up1;
import com.google.android.gms.internal.ads.ur1;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.yk2;
import com.google.android.gms.internal.ads.zb1;

import java.util.concurrent.TimeUnit;

import concurrent.ListenableFuture;

import app.ads.internal.e1_2;
import app.ads.internal.o1_2;

public final class CallbackAdapter implements q20, z4.d_2, gs1, ur1, zb1, l71, dl2 {
    /**
     * Selects the branch in f: 7 calls y2 and every other value calls k. The constructors fix it
     * at 3, 4 or 5, or take it from the caller.
     */
    public final int kind;
    public Object first;
    public Object second;

    public CallbackAdapter() {
        this.kind = 4;
    }

    public CallbackAdapter(k30 receiver, j30 notifier) {
        this.kind = 5;
        this.first = receiver;
        this.second = notifier;
    }

    /**
     * Stores the Resources and the package that owns
     * R.string.common_google_play_services_unknown_issue, so getStringResource resolves names in
     * that package.
     */
    public CallbackAdapter(Context context) {
        this.kind = 3;
        n5.l_2.g(context);
        Resources resources = context.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public CallbackAdapter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Same as the constructor above but with the objects swapped: obj goes to second and obj2 to
     * first.
     */
    public CallbackAdapter(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Reads the timeout in milliseconds from flag pk.M9 and returns a future over state.a bounded
     * by it. Only the first caller stores the request, calls state.a() and attaches the oh
     * listener on executor f30.f.
     */
    @Override
    public final ListenableFuture a() {
        uv0 loader = (uv0) this.first;
        cy request = (cy) this.second;
        loader.getClass();
        long timeout = ((Long) u4.r_2.d.c.a(pk.M9)).longValue();
        jw0 state = loader.c;
        ListenableFuture future;
        // The load is started only once; later calls wait on the same source.
        synchronized (state) {
            if (state.b) {
                future = is1.G(state.a, timeout, TimeUnit.MILLISECONDS, state.g);
            } else {
                state.b = true;
                state.h = request;
                state.a();
                future = is1.G(state.a, timeout, TimeUnit.MILLISECONDS, state.g);
                future.addListener(new oh(8, state), f30.f);
            }
        }
        return future;
    }

    /**
     * Forwards the stored Context and String plus str to o1_2.i, and reports true whatever that
     * call does.
     */
    @Override
    public final boolean b(String str) {
        e1_2 uiHandler = o1_2.k;
        o1_2 util = t4.q.A.c;
        o1_2.i((Context) this.first, (String) this.second, str);
        return true;
    }

    /**
     * Passes the value to the stored receiver; failures go the other way, through j to the
     * notifier.
     */
    @Override
    public final void c(Object obj) {
        ((k30) this.first).f(obj);
    }

    /**
     * The loop adds the entry for index 0 and then returns, so the list holds one cl2 and iArr
     * needs at least one element. group.getClass() throws NullPointerException on a null group.
     */
    @Override
    public final up1 d(int i, gi0 group, int[] iArr) {
        tp1 defaults = il2.j;
        so1 builder = new so1();
        int index = 0;
        while (true) {
            group.getClass();
            if (index > 0) {
                return builder.y();
            }
            builder.v(new cl2(i, group, index, (yk2) this.first, iArr[index], (String) this.second));
            index++;
        }
    }

    @Override
    public final void f(Object obj) {
        int i;
        switch (this.kind) {
            // The argument order is crossed: second is passed first and first second.
            case 7:
                ((u4.r0_2) obj).y2((String) this.second, (String) this.first);
                return;
            default:
                ie2 target = (ie2) obj;
                cs0 value = (cs0) this.second;
                target.k(value);
                i = value.a;
                return;
        }
    }

    @Override
    public final void j(Throwable th) {
        ((j30) this.second).o();
    }

    /**
     * Uses the (obj, obj2, int) constructor, so the a1.b_2 lands in second, the vk in first, and
     * kind is 1.
     */
    public static CallbackAdapter create() {
        return new CallbackAdapter((Object) new a1.b_2(), (Object) new vk(), 1);
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, which becomes null here
     * rather than an exception from getString. Only valid on instances from the Context
     * constructor.
     */
    public final String getStringResource(String str) {
        int identifier = ((Resources) this.first).getIdentifier(str, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.first).getString(identifier);
    }
}
