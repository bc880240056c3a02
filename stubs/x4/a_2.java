// Stand-in for the Google Mobile Ads InterstitialAd (x4.a_2): no network; a load reports a
// placeholder ad at once, and showing it opens a plain full-screen "Ad" dialog whose closing (a
// tap or Back) calls the dismissed callback.
package x4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.o_2;

public final class a_2 {
    public o_2 callback;

    /** Loads an interstitial ad for the ad unit. */
    public static void b(Context context, String adUnitId, n4.e_2 request, b_2 loadCallback) {
        // Calls the load callback at once, on the caller's thread; the SDK reports a load later,
        // asynchronously.
        loadCallback.k(new a_2());
    }

    public void c(o_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = n4.i_2.placeholder(activity);
        placeholder.setTextSize(48);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.i();
            }
        });
        dialog.show();
    }
}
