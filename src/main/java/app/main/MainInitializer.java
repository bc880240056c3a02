/*
 * Starts the ad SDK, then initializes the interstitial ad and sets up the banner either at once or
 * when scripts first arrive. The SDK's flags under sdk.a decide whether a call starts it, only
 * queues the callback, or calls b(); the setup that follows runs under sdk.e.
 */
package app.main;

import android.os.RemoteException;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.yl;

import app.scripts.ScriptAdapter;

import u4.p2_2;
import u4.q2_2;
import u4.r2_2;
import u4.s2_2;

public final class MainInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final MainActivity activity;

    public MainInitializer(MainActivity activity) { this.activity = activity; }

    @Override
    public final Object invoke() {
        NoOpCallback callback = new NoOpCallback();
        s2_2 sdk = s2_2.c();
        initialize:
        {
            // If c is set the callback is only queued; if d is set b() is called; otherwise c is
            // set before the lock is released, so a second call takes the first branch instead of
            // starting again.
            synchronized (sdk.a) {
                if (sdk.c) {
                    sdk.b.add(callback);
                    break initialize;
                }
                if (sdk.d) {
                    sdk.b();
                    break initialize;
                }
                sdk.c = true;
                sdk.b.add(callback);
            }
            synchronized (sdk.e) {
                try {
                    // keeps the RemoteException handler valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    sdk.a(activity);
                    sdk.f.w1(new r2_2(sdk));
                    sdk.f.u0(new xt());
                    sdk.g.getClass();
                    sdk.g.getClass();
                } catch (RemoteException e) {
                    v20.g(5);
                }
                pk.a(activity);
                // Both background branches need pk.w9; the first flag checked wins, so with both
                // set the work goes to o20.a, and with neither sdk.e runs here.
                if (((Boolean) yl.a.d()).booleanValue() && (Boolean) u4.r_2.d.c.a(pk.w9)) {
                    v20.b("Initializing on bg thread");
                    o20.a.execute(new p2_2(sdk, activity));
                } else if (((Boolean)yl.b.d()).booleanValue() && (Boolean)u4.r_2.d.c.a(pk.w9)) {
                    o20.b.execute(new q2_2(sdk, activity));
                } else {
                    v20.b("Initializing on calling thread");
                    sdk.e(activity);
                }
            }
        }
        // Reached on every path, including when the SDK start stopped early above.
        activity.interstitialAd.initialize();

        AdSetupListener listener = new AdSetupListener(activity);
        ScriptAdapter adapter = activity.scriptAdapter;

        // With scripts already loaded the banner starts now; otherwise the listener waits in
        // nonEmptyListeners until a non-empty list arrives.
        if (adapter.scripts != null && adapter.scripts.size() > 0) {
            listener.refresh();
        } else {
            adapter.nonEmptyListeners.add(listener);
        }
        return null;
    }
}
