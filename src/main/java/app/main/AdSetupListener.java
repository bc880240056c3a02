/*
 * Starts the activity's banner ad the first time it is refreshed. The started flag is set first,
 * so later refreshes do nothing; then a BannerAdListener is attached and loadIfConsented is
 * called.
 */
package app.main;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

import app.ads.BannerAd;
import app.ads.BannerAdListener;
import app.scripts.ScriptAdapter;

public final class AdSetupListener implements ScriptAdapter.Refresher {
    public final MainActivity activity;
    public AdSetupListener(MainActivity activity) { this.activity = activity; }
    @Override
    public final void refresh() {
        BannerAd ads = activity.bannerAd;
        if (!ads.started) {
            ads.started = true;
            BannerAdListener listener = new BannerAdListener(ads);
            ads.adView.setAdListener(listener);
            ads.loadIfConsented();
        }
    }
}
