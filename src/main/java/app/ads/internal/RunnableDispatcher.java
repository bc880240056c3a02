/*
 * Runnable that carries out one of ten tasks, picked by kind, on the two objects in first and
 * second. The two general constructors differ only in argument order, and the (bt, at) constructor
 * fixes kind 3. The tasks include running a request on an executor, loading an ad request into a
 * view, completing a sign-in response, building a JavaScript engine, and passing values or errors
 * to listeners. Each case casts the fields to its own types, so kind must match what was stored.
 */
package app.ads.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.aa1;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.dc;
import com.google.android.gms.internal.ads.i41;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.os1;
import com.google.android.gms.internal.ads.pc1;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.yr;
import com.google.android.gms.internal.consent_sdk.zzg;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import u4.d3_2;
import u4.n2_2;
import app.ads.internal.d1_2;
import app.ads.internal.o1_2;
import app.ads.internal.r_2;
import app.ads.internal.v_2;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableDispatcher(bt factory, at listener) {
        this.kind = 3;
        this.first = factory;
        this.second = listener;
    }

    public RunnableDispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * obj goes to second and obj2 to first, the reverse of the constructor above.
     */
    public RunnableDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            // If manager.f rejects the request's context and its d and e values, manager.b is
            // called with the same values and nothing is queued. Otherwise a d3_2 wrapping the
            // request runs on the executor.
            case 0:
                r_2 request = (r_2) this.first;
                os1 executor = (os1) this.second;
                request.getClass();
                t4.q services = t4.q.A;
                v_2 manager = services.m;
                String str2 = request.d;
                String str3 = request.e;
                Context context = request.a;
                if (!manager.f(context, str2, str3)) {
                    services.m.b(context, request.d, request.e);
                    return;
                }
                executor.execute(new d3_2(2, request));
                return;
            case 1:
                n4.i_2 adView = (n4.i_2) this.first;
                n4.e_2 adRequest = (n4.e_2) this.second;
                // An IllegalStateException from the load is reported through px under the tag
                // BaseAdView.loadAd instead of escaping run.
                try {
                    adView.h.b(adRequest.a);
                    return;
                } catch (IllegalStateException e) {
                    px.a(adView.getContext()).d("BaseAdView.loadAd", e);
                    return;
                }
            case 2:
                m5.i0_2 coordinator = (m5.i0_2) this.second;
                e6.l_2 response = (e6.l_2) this.first;
                d6.b_2 builder = m5.i0_2.o;
                // A nonzero status on the outer response, and after it on the account result, is
                // passed to the callback as the failure. coordinator.m.m() runs on every exit path
                // of this case.
                if (response.i.i != 0) {
                    ((m5.y_2) coordinator.n).b(response.i);
                    coordinator.m.m();
                    return;
                }
                n5.c0_2 resolveResponse = response.j;
                n5.l_2.g(resolveResponse);
                k5.b_2 accountResult = resolveResponse.j;
                if (accountResult.i != 0) {
                    String valueOf = String.valueOf(accountResult);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 38);
                    sb.append("Sign-in succeeded with resolve account failure: ");
                    sb.append(valueOf);
                    String message = sb.toString();
                    Log.wtf("SignInCoordinator", message, new Exception());
                    ((m5.y_2) coordinator.n).b(accountResult);
                    coordinator.m.m();
                    return;
                }
                m5.h0_2 callbackHolder = coordinator.n;
                IBinder iBinder = resolveResponse.i;
                n5.h_2 accessor;
                // A binder from the same process yields its local n5.h_2 directly, and a remote
                // one is wrapped in an n5.a1_2 proxy. A null binder leaves accessor null.
                if (iBinder == null) {
                    accessor = null;
                } else {
                    int i4 = n5.h_2.a_2.h;
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (queryLocalInterface instanceof n5.h_2) {
                        accessor = (n5.h_2) queryLocalInterface;
                    } else {
                        accessor = new n5.a1_2(iBinder);
                    }
                }
                Set<Scope> set = coordinator.k;
                m5.y_2 callback = (m5.y_2) callbackHolder;
                callback.getClass();
                // With no accessor or no scope set, the callback receives a new k5.b_2(4) instead.
                // Otherwise both are stored on the callback, and callback.a.h runs now only if
                // callback.e is already set.
                if (accessor == null || set == null) {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    callback.b(new k5.b_2(4));
                } else {
                    callback.c = accessor;
                    callback.d = set;
                    if (callback.e) {
                        callback.a.h(accessor, set);
                    }
                }
                coordinator.m.m();
                return;
            // The start time taken here is shared by ss, ts and vs, and the same arrayList is
            // shared by ss and vs, so all of them measure from one starting point.
            case 3:
                bt factory = (bt) this.first;
                at listener = (at) this.second;
                factory.getClass();
                t4.q.A.j.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList = new ArrayList();
                ps engine;
                try {
                    d1_2.h("loadJavascriptEngine > Before createJavascriptEngine");
                    Context engineContext = factory.b;
                    y20 info = factory.d;
                    engine = new ps(engineContext, info);
                    d1_2.h("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th) {
                    v20.g(6);
                    t4.q.A.g.h("SdkJavascriptFactory.loadJavascriptEngine", th);
                    listener.e();
                    return;
                }
                d1_2.h("loadJavascriptEngine > Before setting new engine loaded listener");
                ss loadedListener = new ss(currentTimeMillis, engine, listener, factory, arrayList);
                // The loaded listener, the /jsLoaded handler and the /requestReload handler are
                // all registered before any content is passed to ps.i.
                engine.h.U().o = new dc(1, loadedListener);
                d1_2.h("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.a0("/jsLoaded", new ts(factory, currentTimeMillis, listener, engine));
                // holder is built first and then given the reload handler through holder.a, so us
                // and the holder refer to each other.
                androidx.lifecycle.r_2 holder = new androidx.lifecycle.r_2(2);
                us reloadHandler = new us(factory, engine, holder);
                holder.a = reloadHandler;
                d1_2.h("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                engine.a0("/requestReload", reloadHandler);
                String javascriptPath = factory.c;
                String valueOf2 = String.valueOf(javascriptPath);
                d1_2.h("loadJavascriptEngine > javascriptPath: ".concat(valueOf2));
                // The path picks the loader. A name ending in .js, such as sdk.js, is wrapped in a
                // minimal page as <script src="sdk.js">. Text starting with <html> goes to the
                // HTML loader, and anything else goes to the HTML wrapper loader, as the log
                // markers name them.
                if (javascriptPath.endsWith(".js")) {
                    d1_2.h("loadJavascriptEngine > Before newEngine.loadJavascript");
                    String format = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", new Object[]{javascriptPath});
                    ps.i(new ns(engine, 0, format));
                    d1_2.h("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    d1_2.h("loadJavascriptEngine > Before newEngine.loadHtml");
                    ps.i(new com.google.android.gms.internal.ads.s_2(engine, 1, javascriptPath));
                    d1_2.h("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    d1_2.h("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    ps.i(new com.google.android.gms.internal.ads.q(engine, 2, javascriptPath));
                    d1_2.h("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                d1_2.h("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // vs runs on the o1_2.k handler after a delay read from flag pk.c, which
                // postDelayed takes as milliseconds.
                o1_2.k.postDelayed(new vs(currentTimeMillis, engine, listener, factory, arrayList), (long) ((Integer) u4.r_2.d.c.a(pk.c)).intValue());
                return;
            case 4:
                xs0 source = (xs0) this.first;
                yr target = (yr) this.second;
                // A RemoteException from c2 is swallowed, and the only trace is the v20.g(6) call.
                try {
                    target.c2(source.a());
                    return;
                } catch (RemoteException unused) {
                    v20.g(6);
                    return;
                }
            // Cases 5 and 6 hand the n2_2 in second to x on different holders: l.d.c of an i41 and
            // l.e of a pc1.
            case 5:
                ((i41) this.first).l.d.c.x((n2_2) this.second);
                return;
            case 6:
                ((pc1) this.first).l.e.x((n2_2) this.second);
                return;
            case 7:
                z5.l_2 owner = (z5.l_2) this.first;
                z5.k_2 task = (z5.k_2) this.second;
                // getClass() throws NullPointerException if owner.d is null. Otherwise the aa1
                // wrapper around the reference is handed to task.a together with a6.c_2.z.
                AtomicReference atomicReference = owner.d;
                atomicReference.getClass();
                task.a(new aa1(12, atomicReference), a6.c_2.z);
                return;
            case 8:
                // Calls a() on the zzg. The consent listener is only cast, which checks that first
                // is a b8.y_2.
                o7.c_2 consentListener = (o7.c_2) this.first;
                ((zzg) this.second).a();
                ((b8.y_2) consentListener).getClass();
                return;
            default:
                // Reading j and calling d both happen under lock i, so other code holding that
                // lock cannot change j between the null check and the call. With no listener set,
                // nothing happens.
                synchronized (((f6.q) this.second).i) {
                    f6.e_2 eventListener = ((f6.q) this.second).j;
                    if (eventListener != null) {
                        eventListener.d(((f6.g_2) this.first).i());
                        return;
                    }
                    return;
                }
        }
    }
}
