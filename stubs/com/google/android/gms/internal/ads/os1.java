// Stand-in for the ads SDK internal gms.internal.ads.os1 (library copy, no behaviour).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface os1 extends Executor {
}
