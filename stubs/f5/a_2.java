// Stand-in for Google Mobile Ads' RewardedInterstitialAd (f5.a_2, library copy, no behaviour).
package f5;

import android.app.Activity;

public abstract class a_2 {
    public abstract n4.o_2 a();

    public abstract void c(Activity activity);
}
