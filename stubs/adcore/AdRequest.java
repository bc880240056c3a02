// Stand-in for the ads SDK's AdRequest (library copy, no behaviour).
package adcore;

import adclient.RequestData;

public final class AdRequest {
    public RequestData requestData;
}
