// Stand-in for an appcompat-merged bindService helper (androidx.appcompat.widget.f1, library copy, no behaviour).
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class f1 {
    public static boolean d(int flags, Context context, Intent service, ServiceConnection connection, Executor executor) {
        throw null;
    }
}
