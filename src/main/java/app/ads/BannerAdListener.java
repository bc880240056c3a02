package app.ads;

import android.view.View;

import n4.c_2;
import n4.j_2;

public final class BannerAdListener extends c_2 {

    public final BannerAd banner;

    public BannerAdListener(BannerAd banner) {
        super();
        this.banner = banner;
    }

    // Called when the banner has loaded.
    @Override
    public void e() {
        banner.adContainer.setVisibility(View.VISIBLE);
        banner.loading = false;
        banner.loaded = true;
    }

    // Called when the banner failed to load.
    @Override
    public void b(j_2 e) {
        // Only loading is cleared, so a later loadIfConsented call requests the banner again.
        banner.loading = false;
    }
}
