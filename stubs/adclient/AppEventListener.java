// Stand-in for the ads client's IAppEventListener (library copy, no behaviour).
package adclient;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
