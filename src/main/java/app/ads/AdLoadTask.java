/*
 * Runs one ad load as a Runnable so the load can be handed to an executor instead of running on
 * the caller's thread; AdLoader.load creates it with mode 0 when both of its flags are on. mode
 * picks the path: 0 casts callback to AdLoadCallback and starts a load through js, and any other
 * value casts it to vt0 and starts a load through o00. Each path catches IllegalStateException and
 * reports it under a tag naming that load, so such a failure does not escape run.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import androidx.datastore.preferences.protobuf.o_2;

import adclient.RequestConverter;
import adclient.RequestData;
import adcore.AdRequest;

import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.ads.o00;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.vt0;
import com.google.android.gms.internal.ads.wz;

public final class AdLoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final o_2 callback;
    public final int mode;

    public AdLoadTask(Context context, String adUnitId, AdRequest request, o_2 callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every mode except 0 falls to default, so the callback passed in must match the mode or
        // the cast throws an uncaught ClassCastException.
        switch (mode) {
            case 0:
                AdLoadCallback loadCallback = (AdLoadCallback) callback;

                try {
                    new js(context, adUnitId).f(request.requestData, loadCallback);
                } catch (IllegalStateException e) {
                    px.a(context).d("InterstitialAd.load", e);
                }
                break;
            default:
                vt0 rewardedLoadCallback = (vt0) callback;

                try {
                    o00 rewardedInterstitialAd = new o00(context, adUnitId);
                    RequestData requestData = request.requestData;
                    try {
                        wz client = rewardedInterstitialAd.a;
                        // When the client field is null no load is started and the callback is
                        // never called.
                        if (client != null) {
                            client.L3(RequestConverter.convert(rewardedInterstitialAd.b, requestData), new n00(rewardedLoadCallback, rewardedInterstitialAd));
                        }
                    } catch (RemoteException e) {
                        v20.f("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    px.a(context).d("RewardedInterstitialAd.load", e);
                }
                break;
        }
    }
}
