/*
 * Runs the main screen with a banner and an interstitial ad around opening scripts. onCreate
 * builds both ad objects and passes onInterstitialClosed as the interstitial's close callback. It
 * requests consent at once only if the privacy-policy flag is already stored; otherwise
 * onPrivacyPolicyDismissed requests it after the prompt. A script click goes through the
 * interstitial whenever one is loaded, and the script waits in pendingScript until the ad closes.
 * With no ad loaded, the click goes straight to MainActivityBase.onScriptClick.
 */
package com.bravovel.elegantteleprompter.main_ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.bravovel.elegantteleprompter.R;
import com.google.android.ump.ConsentInformation;

import app.ads.BannerAd;
import app.ads.InterstitialAdManager;
import app.base.AppPreferences;
import app.base.BaseApp;
import app.labels.DispatchingRunnable;
import app.main.ConfirmClickListener;
import app.main.DisableClickListener;
import app.main.MainActivityBase;
import app.main.MainInitializer;
import app.main.PrivacyPolicyDialog;
import app.scripts2.ScriptItem;

/**
 * The launcher: the main screen of MainActivityBase with the banner and interstitial ads. Ads start
 * once the privacy policy is accepted and the consent step has granted consent.
 */
public class MainActivity extends MainActivityBase {
    public InterstitialAdManager interstitialAd;
    public BannerAd bannerAd;
    /** The script whose floating window waits for the interstitial to close. */
    public ScriptItem pendingScript;

    /** Opens the floating window the way MainActivityBase does, without the ad. */
    public static void dispatchSuperAction(MainActivity activity, ScriptItem script) {
        activity.openFloatingWindow(script);
    }

    /**
     * Calls the base onScriptClick directly, because this class's own override would send the
     * click through the ad again.
     */
    public final void openFloatingWindow(ScriptItem script) {
        super.onScriptClick(script);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerAd = new BannerAd(this, findViewById(R.id.ad_view_container), findViewById(R.id.fab_floor));
        interstitialAd = new InterstitialAdManager(this, "ca-app-pub-0000000000000000/0000000000",
                this::onInterstitialClosed);
        // Without an accepted policy the consent step waits for the privacy prompt.
        if (BaseApp.prefs.getBoolean(PrivacyPolicyDialog.PRIVACY_POLICY_KEY, false)) requestConsent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new ad is requested on every start; without consent nothing loads.
        interstitialAd.loadAd();
    }

    @Override
    public void onPrivacyPolicyDismissed() {
        if (BaseApp.prefs.getBoolean(PrivacyPolicyDialog.PRIVACY_POLICY_KEY, false)) requestConsent();
    }

    public final void requestConsent() {
        // The callback stores CONSENT_GRANTED before running MainInitializer, so the stored flag
        // is already set when initialization starts.
        ConsentInformation.getInstance(this).requestConsent(this, () -> {
            AppPreferences.get(this).edit().putBoolean("CONSENT_GRANTED", true).apply();
            new MainInitializer(this).invoke();
        });
    }

    /** The floating window opens after the interstitial when one is loaded. */
    @Override
    public void onScriptClick(ScriptItem script) {
        // A non-null interstitialAd field on the manager counts as an ad ready to show;
        // pendingScript must be set before showAd, since closing the ad reads it.
        if (interstitialAd.interstitialAd != null) {
            pendingScript = script;
            interstitialAd.showAd(false);
        } else {
            dispatchSuperAction(this, script);
        }
    }

    /** Opens the waiting floating window, then offers the upgrade that removes the ads. */
    public final void onInterstitialClosed() {
        // The open is posted to the list through DispatchingRunnable rather than run inline, and
        // pendingScript is cleared at once so a later close with no new click opens nothing.
        if (pendingScript != null) scriptsRecyclerView.post(new DispatchingRunnable(this, 1, pendingScript));
        pendingScript = null;
        // The upgrade dialog follows every interstitial close, whether or not a script was
        // waiting.
        new AlertDialog.Builder(this)
                .setMessage(R.string.remove_ads_message)
                .setPositiveButton(R.string.upgrade, new ConfirmClickListener(this))
                .setNegativeButton(R.string.not_now, new DisableClickListener(this))
                .show();
    }
}
