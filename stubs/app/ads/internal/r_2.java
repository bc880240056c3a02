// Stand-in for an ads SDK request (app.ads.internal.r_2, library copy, no behaviour).
package app.ads.internal;

import android.content.Context;

public final class r_2 {
    public Context a;
    public String d, e;
}
