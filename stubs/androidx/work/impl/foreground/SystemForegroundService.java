// Stand-in for WorkManager's SystemForegroundService; l is its NotificationManager (library copy, no behaviour).
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;

public abstract class SystemForegroundService extends Service {
    public NotificationManager l;
}
