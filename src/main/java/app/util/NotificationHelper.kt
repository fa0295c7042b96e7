package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat

object NotificationHelper {

    /**
     * On O and later, true only if the channel exists or can be created, its importance is not
     * NONE, and areNotificationsEnabled() on NotificationManagerCompat.from(context) is true. An
     * empty channelId always gives false. Before O, channels do not exist, so the result is
     * areNotificationsEnabled() alone.
     */
    fun isChannelEnabled(context: Context, channelId: String, channelName: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            val notificationsEnabled = notificationManager.areNotificationsEnabled()

            if (!TextUtils.isEmpty(channelId)) {
                val systenNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                var mChannel = systenNotificationManager?.getNotificationChannel(channelId)
                // A missing channel is created here, so a first call both registers the channel
                // and reports on it.
                if (mChannel == null) {
                    mChannel = NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                    )
                    mChannel.lightColor = Color.BLUE
                    mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    systemService?.createNotificationChannel(mChannel)
                }
                // A channel created just above keeps IMPORTANCE_LOW, so then the result depends
                // only on notificationsEnabled.
                mChannel.importance != NotificationManager.IMPORTANCE_NONE && notificationsEnabled
            } else {
                false
            }
        } else {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.areNotificationsEnabled()
        }
    }
}
