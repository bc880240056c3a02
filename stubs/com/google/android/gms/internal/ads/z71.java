// Stand-in for the ads SDK internal gms.internal.ads.z71 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class z71 {
    public z71(Bundle bundle, String json) {
    }
}
