/*
 * Fixes three random notification ID bases when the class loads and builds low-importance channels
 * with private lock-screen visibility.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.vpn.service.VpnApplication;
import kotlin.random.Random;


public final class NotificationChannelFactory {

    public static final NotificationChannelFactory INSTANCE;

    public static final int idBaseLow;

    public static final int idBaseMid;

    public static final int idBaseHigh;

    static {
        INSTANCE = new NotificationChannelFactory();
        // nextInt(n) yields 0 to n-1, so the bases fall in 1200–1399, 1400–1499 and 1500–1599. The
        // ranges don't overlap, and the values stay fixed for the life of the process.
        idBaseLow = 1200 + Random.Default.nextInt(200);
        idBaseMid = 1400 + Random.Default.nextInt(100);
        idBaseHigh = 1500 + Random.Default.nextInt(100);
    }

    public final NotificationChannel createChannel(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Without a NotificationManager the channel is still returned but is never registered with
        // the system.
        NotificationManager manager = VpnApplication.getNotificationManager();
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        return channel;
    }
}
