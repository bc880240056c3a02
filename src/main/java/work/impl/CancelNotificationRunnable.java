/*
 * Captures a service and a notification id and, when run, passes that id to cancel on the
 * service's l field.
 */
package work.impl;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int id;

    @Override
    public final void run() {
        this.service.l.cancel(this.id);
    }

    public CancelNotificationRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

}
