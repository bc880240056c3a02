// Stand-in for the ads client's request-parcel converter (library copy, no behaviour).
package adclient;

import android.content.Context;

public final class RequestConverter {
    public static Object convert(Context context, RequestData data) {
        throw null;
    }
}
