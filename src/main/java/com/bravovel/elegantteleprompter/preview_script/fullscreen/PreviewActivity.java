/*
 * Runs the fullscreen teleprompter preview and places interstitial ads at two points: before the
 * floating window opens for users who have opened it before, and after the text reaches its end
 * when looping is off. The ad manager is built in onCreate and asked to load in onStart, so each
 * later use of it relies on onCreate having run. Pausing the activity also pauses scrolling.
 */
package com.bravovel.elegantteleprompter.preview_script.fullscreen;

import android.os.Bundle;

import app.ads.InterstitialAdManager;
import app.base.BaseApp;
import app.ui.controls.ScreenEventListener;
import app.preview.PreviewActivityBase;

public class PreviewActivity extends PreviewActivityBase {

    public InterstitialAdManager adManager;

    public boolean pendingAdShow;

    @Override
    public final void startFloatingWindow() {
        // Users who have used the floating window before see an ad first, if one is loaded
        if (BaseApp.prefs.getBoolean("USED_FLOATING_BEFORE", false)) {
            // A null interstitialAd counts as not loaded, so the floating window opens at once.
            boolean adLoaded = adManager.interstitialAd != null;
            if (adLoaded) {
                pendingAdShow = true;
                adManager.showAd(false);
                // Returning here skips launchFloatingWindow in this call, and pendingAdShow
                // records that an ad was shown in its place.
                return;
            }
        }
        launchFloatingWindow();
    }

    @Override
    public final void onEndOfText() {
        super.onEndOfText();
        // An ad follows the end of the text unless the text loops.
        if (!layoutController.loop) adManager.showAd(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new InterstitialAdManager(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new ScreenEventListener(this)
        );
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseScrolling();
    }

    @Override
    public final void onStart() {
        super.onStart();
        adManager.loadAd();
    }
}
