// Stand-in for the ads SDK's UI thread handler (app.ads.internal.e1_2, library copy, no behaviour).
package app.ads.internal;

import android.os.Handler;

public abstract class e1_2 extends Handler {
}
