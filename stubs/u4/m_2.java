// Stand-in for the ads client's interstitial client builder (u4.m_2, library copy, no behaviour).
package u4;

import android.content.Context;

import com.google.android.gms.internal.ads.xt;

public final class m_2 {
    public m_2(Context context, String adUnitId, xt adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        throw null;
    }
}
