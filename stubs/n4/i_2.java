// Stand-in for the Google Mobile Ads BaseAdView (n4.i_2): no network; a request fills the view
// with a plain placeholder (a solid shape with the word "Ad") and reports loaded to the listener.
package n4;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    public final a_2 h = new a_2();
    public c_2 listener;
    public f_2 size;
    public String adUnitId;

    public i_2(Context context) {
        super(context);
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    public void setAdSize(f_2 adSize) {
        size = adSize;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /** Loads an ad for the request. */
    public void a(e_2 request) {
        // Fills synchronously with no network; the real view loads asynchronously.
        h.b(request.a);
    }

    /** The plain placeholder that every ad shows: the word "Ad" on a yellow box. */
    public static TextView placeholder(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        return placeholder;
    }

    /** The loader behind the view. */
    public final class a_2 {
        public void b(e_2.a_2 requestData) {
            Context context = getContext();
            TextView placeholder = placeholder(context);
            removeAllViews();
            // An unset size throws NullPointerException here; the real loadAd throws
            // IllegalStateException.
            addView(placeholder, new LayoutParams(size.b(context), size.a(context), Gravity.CENTER));
            if (listener != null) {
                listener.e();
            }
        }
    }
}
