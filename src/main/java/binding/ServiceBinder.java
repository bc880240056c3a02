/*
 * Binds to and unbinds from Android services through one shared instance. bind skips components
 * whose package is in the stopped state. It records each connection that is not a
 * ServiceConnectionGuard in a map before binding, and drops the record if binding fails or throws.
 * unbind uses that map to decide whether to unbind the recorded connection, and it ignores the
 * exceptions the platform raises for connections it does not know.
 */
package binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.widget.f1;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import common.Preconditions;
import common.ServiceConnectionGuard;
import app.packages.PackageInfos;

public final class ServiceBinder {
    public static final Object lock = new Object();
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; the lock is taken only while instance is still null.
     */
    public static volatile ServiceBinder instance;
    /**
     * Maps each recorded connection to itself, so bind and unbind agree on which connections this
     * class tracks.
     */
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder serviceBinder = instance;
        Preconditions.checkNotNull(serviceBinder);
        return serviceBinder;
    }

    public final boolean bind(Context context, String callerName, Intent service, ServiceConnection conn, int flags, Executor executor) {
        ComponentName component = service.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Do not bind to a package that is in the stopped state
                if ((PackageInfos.forContext(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        boolean isGuard = conn instanceof ServiceConnectionGuard;
        boolean bound = true;
        boolean beforeQ = Build.VERSION.SDK_INT < 29;
        // Guard connections are bound directly and never enter the map, so unbind also takes its
        // direct path for them.
        if (isGuard) {
            return (beforeQ || executor == null) ? context.bindService(service, conn, flags) : f1.d(flags, context, service, conn, executor);
        }
        // putIfAbsent keeps the first mapping, so binding the same connection twice leaves a
        // single entry.
        ServiceConnection existing = (ServiceConnection) bindings.putIfAbsent(conn, conn);
        if (existing != null && conn != existing) {
            String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", conn, callerName, service.getAction());
        }
        try {
            // The executor-taking path is used only on API 29 or later with a non-null executor;
            // otherwise the plain bindService call is used.
            if (!beforeQ && executor != null) {
                bound = f1.d(flags, context, service, conn, executor);
            } else {
                bound = context.bindService(service, conn, flags);
            }
            // A failed bind must not leave an entry, or a later unbind would treat the connection
            // as bound.
            if (!bound) {
                bindings.remove(conn, conn);
            }
            return bound;
        } catch (Throwable throwable) {
            // The entry is removed before rethrowing, so a bind that throws leaves the map as it
            // was before the call.
            bindings.remove(conn, conn);
            throw throwable;
        }
    }

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof ServiceConnectionGuard)) {
            // A tracked connection is unbound through its stored value, and the finally block
            // removes it whether unbindService succeeds or throws one of the caught exceptions.
            if (bindings.containsKey(serviceConnection)) {
                try {
                    try {
                        context.unbindService((ServiceConnection) bindings.get(serviceConnection));
                        return;
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                        return;
                    }
                } finally {
                    bindings.remove(serviceConnection);
                }
            }
        }
        // Reached for guard connections and for connections the map does not hold; an unknown
        // connection only makes the platform throw, and that exception is ignored here.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }
}
