/*
 * Captures a service, a notification id and a Notification, and when run passes the id and
 * notification to notify on the service's l field, so the call happens when run is invoked rather
 * than at construction.
 */
package work.impl;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final SystemForegroundService systemForegroundService;

    public final int id;

    public final Notification notification;

    public NotifyRunnable(SystemForegroundService systemForegroundService, int id, Notification notification) {
        this.systemForegroundService = systemForegroundService;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.systemForegroundService.l.notify(this.id, this.notification);
    }
}
