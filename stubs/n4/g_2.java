// Stand-in for the Google Mobile Ads AdView (n4.g_2), the banner view.
package n4;

import android.content.Context;

public final class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
