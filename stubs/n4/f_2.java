// Stand-in for the Google Mobile Ads AdSize (n4.f_2): a width and height in dp.
package n4;

import android.content.Context;

public final class f_2 {
    public static final f_2 k = new f_2(0, 0);
    /** Width and height in dp. */
    public final int a, b;
    /** Set for an anchored adaptive banner. */
    public boolean d;

    public f_2(int width, int height) {
        a = width;
        b = height;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return Math.round(b * context.getResources().getDisplayMetrics().density);
    }

    /** Width in pixels. */
    public int b(Context context) {
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }
}
