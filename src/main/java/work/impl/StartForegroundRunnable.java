/*
 * Puts the given service into the foreground when run, using the id and notification fixed at
 * construction. Because every value is captured up front, the runnable can be queued and run
 * later. The service type is passed only on platforms that accept it.
 */
package work.impl;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundRunnable implements Runnable {
    public final SystemForegroundService service;

    /**
     * A later notify or cancel with this same id acts on the notification shown for the foreground
     * service.
     */
    public final int id;

    public final Notification notification;

    /**
     * Flags of foreground service types in the form Service.startForeground takes on API 29.
     */
    public final int foregroundServiceType;

    @Override
    public final void run() {
        // The overload that takes a foreground service type exists only from API 29. Older
        // versions use the two-argument form, so foregroundServiceType is dropped there.
        if (Build.VERSION.SDK_INT >= 29) {
            Notification notification = this.notification;
            int id = this.id;
            SystemForegroundService systemForegroundService = this.service;
            systemForegroundService.startForeground(id, notification, this.foregroundServiceType);
        } else {
            Notification notification = this.notification;
            int id = this.id;
            SystemForegroundService systemForegroundService = this.service;
            systemForegroundService.startForeground(id, notification);
        }
    }

    /**
     * The notification reference is stored as given and is posted only when run executes.
     */
    public StartForegroundRunnable(SystemForegroundService service,
                                   int id, Notification groupNotification, int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = groupNotification;
        this.foregroundServiceType = foregroundServiceType;
    }

}
