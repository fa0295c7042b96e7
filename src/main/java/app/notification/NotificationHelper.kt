/*
 * Builds and posts two notifications with custom layouts: a VPN connection failure that opens the
 * home screen, and a count of new invitees that opens the share screen. Each show method creates
 * its low-importance channel on Android O and later. It then colours the title and content views
 * from the loaded theme and attaches an immutable PendingIntent. Posting goes through the
 * application's shared NotificationManager and does nothing when that is null. Each notification
 * ID is fixed for the life of the process, so a repeated post replaces the earlier notification of
 * that kind.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.vpn.client.datasource.notification.NotificationTheme
import app.vpn.service.BaseApplication
import com.miderex.lightsail.home.ui.activity.HomeActivity
import com.miderex.lightsail.slider.ui.activity.ShareActivity
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

object NotificationHelper {

    private const val CHANNEL_CONNECTION_FAIL = "sailing service connection fail"

    private const val CHANNEL_NEW_INVITEES = "sailing service new invitees"

    /**
     * Picked once when the object is first used, in the range 1200 to 1399. It does not overlap
     * the invitees range, and cancel hits the same notification that show posted.
     */
    private val connectionFailNotificationId = Random.nextInt(200) + 1200

    /**
     * Picked once, in the range 1400 to 1499.
     */
    private val newInviteesNotificationId = Random.nextInt(100) + 1400

    fun cancelConnectionFailNotification() {
        BaseApplication.notificationManager?.cancel(connectionFailNotificationId)
    }

    fun showConnectionFailNotification(context: Context) {
        // Below Android O no channel is created, and NotificationCompat ignores the channel id
        // passed to the builder.
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId =
                    createNotificationChannel(
                        CHANNEL_CONNECTION_FAIL, "VPN connection fail"
                    )
                NotificationCompat.Builder(context, channelId)
            } else {
                NotificationCompat.Builder(context, CHANNEL_CONNECTION_FAIL)
            }

        // The expanded and collapsed layouts are separate RemoteViews, so each needs its own
        // colours.
        val bigContentView =
            RemoteViews(context.packageName, R.layout.layout_notification_connection_fail_big)

        val contentView =
            RemoteViews(context.packageName, R.layout.layout_notification_connection_fail)

        val theme = NotificationTheme.load(context)
        bigContentView.setTextColor(R.id.tv_notification_title, theme.titleColor)
        bigContentView.setTextColor(R.id.tv_notification_content, theme.contentColor)
        contentView.setTextColor(R.id.tv_notification_title, theme.titleColor)
        contentView.setTextColor(R.id.tv_notification_content, theme.contentColor)

        val intent = Intent(context, HomeActivity::class.java)
        // NEW_TASK lets a non-activity context start the activity. SINGLE_TOP with CLEAR_TOP
        // reuses an existing HomeActivity and removes the activities above it.
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        // A random request code keeps this PendingIntent from matching, and so reusing, an earlier
        // one with an equal intent.
        val activityPendingIntent =
            PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)

        builder.setSmallIcon(R.drawable.ic_logo)

        builder.setContentIntent(activityPendingIntent)
        builder.setCustomBigContentView(bigContentView)
        builder.setCustomContentView(contentView)

        val notification = builder.build()
        // The assignment replaces any flags set by the builder with only auto-cancel, so tapping
        // the notification dismisses it.
        notification?.flags = Notification.FLAG_AUTO_CANCEL
        BaseApplication.notificationManager?.notify(connectionFailNotificationId, notification)
    }

    fun showNewInviteesNotification(context: Context, invitees: Int) {
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId =
                    createNotificationChannel(CHANNEL_NEW_INVITEES, "VPN new invitees")
                NotificationCompat.Builder(context, channelId)
            } else {
                NotificationCompat.Builder(context, CHANNEL_NEW_INVITEES)
            }

        val contentView =
            RemoteViews(context.packageName, R.layout.layout_notification_new_invitees)

        val theme = NotificationTheme.load(context)
        contentView.setTextColor(R.id.tv_notification_title, theme.titleColor)
        contentView.setTextColor(R.id.tv_notification_content, theme.contentColor)
        // The count is passed as a format argument with a plural word. For example, 1 gives "1
        // person", and both 3 and 0 give "3 people" and "0 people".
        contentView.setTextViewText(
            R.id.tv_notification_content,
            context.getString(
                R.string.rewarded_notification_new_invitees_content,
                invitees.toString() + if (invitees == 1) " person" else " people"
            )
        )

        val intent = Intent(context, ShareActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        val activityPendingIntent =
            PendingIntent.getActivity(context, Random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)

        builder.setSmallIcon(R.drawable.ic_logo)

        builder.setContentIntent(activityPendingIntent)
        builder.setCustomContentView(contentView)

        val notification = builder.build()
        notification?.flags = Notification.FLAG_AUTO_CANCEL
        BaseApplication.notificationManager?.notify(newInviteesNotificationId, notification)

    }

    /**
     * Called on every show. The platform accepts creating a channel again with an existing id. The
     * id is returned so the caller can pass it straight to the builder. Private visibility hides
     * the content on a secure lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        BaseApplication.notificationManager?.createNotificationChannel(chan)
        return channelId
    }
}
