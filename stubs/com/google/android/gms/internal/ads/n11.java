// Stand-in for the ads SDK internal gms.internal.ads.n11 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public abstract class n11 {
    public abstract hf1 c(qd1 request, Bundle bundle, fd1 callback, md1 listener);
}
