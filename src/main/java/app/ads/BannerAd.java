/*
 * Sizes and loads a banner ad inside a given container. The constructor adds the ad view to the
 * container and works out a width in dp, using the container's width or, before layout, the window
 * width. It then picks a height from that width, caps it by 15% of the screen height and by 90,
 * and floors it at 50. It sets fabFloor to that height in pixels. loadIfConsented sends one
 * request, and BannerAdListener later clears loading and sets loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.bravovel.elegantteleprompter.R;

import n4.e_2;
import n4.f_2;
import n4.g_2;

import app.base.AppPreferences;

public final class BannerAd {
    public final Activity activity;
    public final FrameLayout adContainer;
    public final View fabFloor;

    public final g_2 adView;
    public final e_2 adRequest;
    public boolean loaded;
    public boolean loading;
    public boolean started;

    public BannerAd(Activity activity, FrameLayout adContainer, View fabFloor) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.fabFloor = fabFloor;
        adRequest = new e_2(new e_2.a_2());
        adView = new g_2(activity);
        adView.setAdUnitId(activity.getString(R.string.bannerId));
        adContainer.addView(adView);
        int adWidth;

        if (Build.VERSION.SDK_INT >= 30) {

            // getWidth is 0 until the container has been laid out, so the window bounds minus the
            // system bar and cutout insets stand in for it.
            int width = adContainer.getWidth();
            if (width == 0) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Rect bounds = windowMetrics.getBounds();
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                width = bounds.width() - insets.left - insets.right;
            }

            // densityDpi / 160 is the dp scale; for example, 1080 px at 420 dpi gives 2.625, so
            // adWidth is 1080 / 2.625 = 411 dp.
            float density = activity.getResources().getConfiguration().densityDpi / 160.0f;
            adWidth = (int) (width / density);

        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();

            // Using deprecated methods
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            int width = adContainer.getWidth();
            if (width == 0) {
                width = outMetrics.widthPixels;
            }

            adWidth = (int) (width / outMetrics.density);

        }

        // Anchored adaptive banner size, limited by the screen height in dp.
        Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks resources or metrics as unavailable, which selects the fixed f_2.k below
            // instead of a computed size.
            screenHeightDp = -1;
        }

        f_2 adSize;
        if (screenHeightDp == -1) {
            adSize = f_2.k;
        } else {
            // Example: a 411 dp width falls in the last band, so the height is round(411 / 320 *
            // 50) = 64. On an 800 dp screen the cap is min(90, 120) = 90, so 64 stays. On a 300 dp
            // screen the cap is 45, and the floor then raises the height to 50.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int height;
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            adSize = new f_2(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }

        adSize.d = true;

        float density;
        if (Build.VERSION.SDK_INT >= 30) {
            density = activity.getResources().getConfiguration().densityDpi / 160.0f;
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();

            // Using deprecated methods
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            density = outMetrics.density;
        }

        // adSize.b is multiplied by the density and rounded up, so fabFloor is never shorter than
        // that value in pixels; for example, 64 at 2.625 gives 168.
        fabFloor.getLayoutParams().height = (int) ((float) Math.ceil(adSize.b * density));
        // Passing the params back through setLayoutParams makes the view re-layout with the new
        // height; editing the field alone does not.
        fabFloor.setLayoutParams(fabFloor.getLayoutParams());

        adView.setAdSize(adSize);

    }


    /**
     * Does nothing until started is true, while a banner is loaded or pending, or while the stored
     * consent flag is false or unset.
     */
    public void loadIfConsented() {

        if (!started) {
            return;
        }

        if (!loaded && !loading) {

            if (!AppPreferences.get(activity).getBoolean("CONSENT_GRANTED", false))
                return;

            // loading is set before the request, so further calls return early until the listener
            // clears it.
            loading = true;
            adView.a(adRequest);
        }
    }

}
