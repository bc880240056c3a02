/*
 * Promotes a service to the foreground. On API 26 and above it first registers the notification
 * channel "CHANNEL_ID". It then builds a notification on that channel whose tap sends an intent
 * back to FloatingWindowService with ACTION_KEY set to 10. Finally it calls startForeground with
 * id 2.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.floating_window.FloatingWindowService;

import androidx.core.app.NotificationCompat;

public final class ForegroundNotification {

    /**
     * Shows a foreground notification.
     *
     * @param notificationChannelName Name of the notification channel (Ignored under API 26).
     * @param contentTitle            Notification content's title.
     * @param contentText             Notification content's text.
     */
    public static void showForegroundNotification(
            Service service,
            String notificationChannelName,
            String contentTitle,
            String contentText
    ) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it; the system only
            // refreshes its name, so calling this on every start is harmless.
            NotificationChannel channel = new NotificationChannel(
                    "CHANNEL_ID",
                    notificationChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }

        Intent notificationIntent = new Intent(service, FloatingWindowService.class);
        notificationIntent.putExtra("ACTION_KEY", 10);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // extras. FLAG_IMMUTABLE exists from API 23 and is required from API 31, so it is added
        // only where available.
        PendingIntent pendingIntent = PendingIntent.getService(service,
                0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "CHANNEL_ID");
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setSmallIcon(R.drawable.app_icon_no_background);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Reusing id 2 replaces the earlier foreground notification instead of adding another.
        service.startForeground(2, builder.build());
    }

}
