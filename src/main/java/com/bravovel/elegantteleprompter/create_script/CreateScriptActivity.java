/*
 * Puts an interstitial ad in front of the script preview: the ad manager is built in onCreate and
 * loaded on each onStart, and openPreview shows the ad when one has loaded, otherwise falling back
 * to the inherited preview.
 */
package com.bravovel.elegantteleprompter.create_script;

import android.os.Bundle;

import app.ads.InterstitialAdManager;

import app.createscript.CreateScriptActivityBase;

public class CreateScriptActivity extends CreateScriptActivityBase {
    public InterstitialAdManager interstitialAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback calls the base openPreview, not this override, so whatever triggers it
        // cannot loop back into the ad check below.
        interstitialAd=new InterstitialAdManager(this, "ca-app-pub-0000000000000000/0000000000", () -> super.openPreview());
    }

    @Override
    public final void onStart() {
        super.onStart();
        interstitialAd.loadAd();
    }

    @Override
    public final void openPreview() {
        // Show the loaded interstitial first; otherwise open the preview directly
        if (interstitialAd.interstitialAd != null){
            interstitialAd.showAd(false);
        }else super.openPreview();
    }
}
