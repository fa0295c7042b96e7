/*
 * Reports whether notifications on a given channel can be shown, and creates the channel first if
 * it does not exist yet.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import e0.v.c.j;

public abstract class NotificationChannels {

    public static final boolean ensureChannel(Context context, String channelId, String channelName) {
        j.e(context, "context");
        j.e(channelId, "channelId");
        j.e(channelName, "channelName");

        boolean loadingAnimationEnabledDeviceHomeApp = false;
        // From API 26 the result needs both the app-level switch and a channel whose importance is
        // not NONE. Below API 26 only the app-level switch counts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean systemNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // An empty channel ID skips all channel work and leaves the result false, even when
            // notifications are enabled.
            if(!TextUtils.isEmpty(channelId)) {
                Object service = context.getSystemService("notification");
                NotificationManager creatingManager = null;
                NotificationManager lookupManager = service instanceof NotificationManager ? (NotificationManager)service : null;
                android.app.NotificationChannel channel = null;
                channel = lookupManager == null ? null : lookupManager.getNotificationChannel(channelId);
                // An existing channel is kept as it is, so channelName and the settings below
                // apply only on first creation, and a user's changes to importance survive.
                if(channel == null) {
                    channel = new android.app.NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                    channel.setLightColor(Color.BLUE);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    service = context.getSystemService("notification");
                    if(service instanceof NotificationManager) {
                        creatingManager = (NotificationManager)service;
                    }

                    if(creatingManager != null) {
                        creatingManager.createNotificationChannel(channel);
                    }
                }
                // For a channel built here the importance is the local IMPORTANCE_LOW, so the
                // result then depends only on the app-level switch, whether or not a manager was
                // found to create it.
                boolean notificationsEnabledOs = (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) && systemNotificationsEnabled;
                loadingAnimationEnabledDeviceHomeApp = notificationsEnabledOs;
            }
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            loadingAnimationEnabledDeviceHomeApp = notificationManagerCompat.areNotificationsEnabled();
        }
        return loadingAnimationEnabledDeviceHomeApp;
    }
}
