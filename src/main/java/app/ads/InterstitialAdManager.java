package app.ads;

import android.app.Activity;

import androidx.datastore.preferences.protobuf.o_2;

import n4.e_2;
import n4.j_2;

import app.base.AppPreferences;

public final class InterstitialAdManager {
    public x4.a_2 interstitialAd;
    public final e_2 adRequest;
    public final AdClosedListener closedListener;
    public final Activity activity;
    public final String adUnitId;
    public final o_2 fullScreenCallback;
    public boolean loading;
    public boolean ready;
    /** Cleared by setEnabled(false): no ad is then loaded or held. */
    public boolean enabled = true;
    public final x4.b_2 loadCallback;

    public InterstitialAdManager(Activity activity, String adUnitId, AdClosedListener adClosedListener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.closedListener = adClosedListener;
        this.adRequest = new e_2(new e_2.a_2());
        this.fullScreenCallback = new o_2() {
            // Called when the shown ad is dismissed.
            @Override
            public void i() {
                closedListener.onAdClosed();
            }
        };
        this.loadCallback = new x4.b_2() {
            // Called when the ad failed to load.
            @Override
            public void j(j_2 e) {
                // A failed load sets ready, so the next showAd(true) loads again instead of
                // showing.
                ready = true;
                loading = false;
            }

            // Called when the ad has loaded.
            @Override
            public void k(Object ad) {
                x4.a_2 loadedAd = (x4.a_2) ad;
                loadedAd.c(fullScreenCallback);
                // Success leaves ready false, so showAd shows this ad.
                interstitialAd = loadedAd;
                loading = false;
            }

        };
    }

    /**
     * Skips when an ad is held, a load is running, or consent is not stored.
     */
    public void loadAd() {
        if (interstitialAd != null)
            return;
        if (loading)
            return;
        if (!enabled)
            return;

        if (!AppPreferences.get(activity).getBoolean("CONSENT_GRANTED", false))
            return;

        ready = false;
        loading = true;
        x4.a_2.b(activity, adUnitId, adRequest, loadCallback);
    }

    /** Loads the first ad once the ads SDK has started. */
    public void initialize() {
        loadAd();
    }

    /** Turns interstitial ads on or off; turning them off drops a held ad. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled)
            interstitialAd = null;
    }

    public void showAd(boolean consumeAd) {

        if (consumeAd && ready) {
            loadAd();
        } else {
            if (interstitialAd != null)
                interstitialAd.e(activity);
        }
        // The held ad is dropped in every branch, so each ad is shown at most once and loadAd must
        // run before another.
        interstitialAd = null;
    }

}
