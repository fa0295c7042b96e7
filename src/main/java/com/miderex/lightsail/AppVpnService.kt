/*
 * Manages the VPN service's foreground notification on top of BaseVpnService. showNotification
 * builds themed big and small RemoteViews whose switch icon and status text follow errorCode,
 * attaches a HomeActivity PendingIntent, then calls startForeground. Channel ids, channel names
 * and notification ids come from a type number from 1 to 3, and unknown types throw.
 * applyTextColors themes traffic layouts. closeResource marks the service inactive, waits for its
 * connect and notification-loop jobs, then cancels the type 1 and type 3 notifications.
 */
package com.miderex.lightsail

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.core.delayDisappear
import app.vpn.client.datasource.notification.NotificationTheme
import app.vpn.service.BaseVpnService
import com.miderex.core.analyse.Traffic
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class AppVpnService : BaseVpnService() {

    override fun startForegroundNotification(pendingIntent: PendingIntent?) {
        // The chosen text becomes the notification body, not a channel: "Tap to connect" when
        // enableNotification is true, otherwise dismissText.
        val channel =
            if (enableNotification) "Tap to connect" else dismissText
        showNotification(pendingIntent, channel)
    }

    private var notificationJob: Job? = null

    override fun showNotification(pendingIntent: PendingIntent?, content: String, once: Boolean) {
        // From API 26 a builder needs a registered channel, so the type 2 channel is created
        // first; older releases pass only its id string.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder(this, createNotificationChannel2(2, false).id)
        } else {
            NotificationCompat.Builder(this, getChannelId(2))
        }
        val notificationViewBig =
            RemoteViews(packageName, R.layout.layout_notification_keep_alive_big)
        val notificationViewSmall =
            RemoteViews(packageName, R.layout.layout_notification_keep_alive)

        val theme = NotificationTheme.of(this)
        notificationViewBig.setTextColor(R.id.tv_notification_title, theme.titleColor)
        notificationViewBig.setTextColor(R.id.tv_notification_content, theme.contentColor)
        notificationViewBig.setTextColor(R.id.tv_notification_content2, theme.contentColor)

        notificationViewSmall.setTextColor(R.id.tv_notification_title, theme.titleColor)
        notificationViewSmall.setTextColor(R.id.tv_notification_content, theme.contentColor)

        // errorCode 2 selects the "on" text and switch icon, and any other value selects the "off"
        // ones. The big layout shows that status plus content; the small layout shows only
        // content.
        notificationViewBig.setTextViewText(R.id.tv_notification_content, getString(if (errorCode == 2) R.string.notification_vpn_on else R.string.notification_vpn_off))
        notificationViewBig.setTextViewText(R.id.tv_notification_content2, content)

        notificationViewSmall.setTextViewText(R.id.tv_notification_content, content)

        notificationViewBig.setImageViewResource(R.id.iv_switch, if (errorCode == 2) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
        notificationViewSmall.setImageViewResource(R.id.iv_switch, if (errorCode == 2) R.drawable.ic_switch_on else R.drawable.ic_switch_off)

        // Both switches share one PendingIntent whose close extra is true when errorCode is 2. If
        // it cannot be created, the method returns before startForeground, so nothing is posted.
        createPendingIntent(errorCode == 2)?.let {
            notificationViewBig.setOnClickPendingIntent(R.id.iv_switch, it)
            notificationViewSmall.setOnClickPendingIntent(R.id.iv_switch, it)
        } ?: return

        builder.setSmallIcon(R.drawable.ic_logo)
        builder.setContentIntent(pendingIntent)
        builder.setCustomBigContentView(notificationViewBig)
        builder.setCustomContentView(notificationViewSmall)
        val notification = builder.build()
        // Assigning flags outright leaves FLAG_ONGOING_EVENT as the only flag, so the notification
        // stays ongoing.
        notification?.flags = Notification.FLAG_ONGOING_EVENT
        // Type 2 maps to randomPort, the same id as type 1, so this replaces a type 1 notification
        // rather than adding a second one.
        startForeground(getNotificationId(2), notification)

        // A persistent call (once false, with notifications enabled) cancels any pending disappear
        // job. Any other call restarts it, so only the latest request runs delayDisappear with 2
        // on Main, and its exceptions are ignored.
        if (!once && enableNotification) {
            notificationJob?.cancel()
            notificationJob = null
        } else {
            notificationJob?.cancel()
            notificationJob = GlobalScope.launch(Dispatchers.Main) {
                try {
                    delayDisappear(this@AppVpnService, 2)
                } catch (e: Exception) {
                }
            }
        }
    }

    /** The jobs NotificationSetupTask starts: the traffic-log updates and the notification refresh loop. */
    @JvmField var showNotificationJob: Job? = null
    @JvmField var notificationLoopJob: Job? = null

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(type: Int, showBadge: Boolean) = createNotificationChannel2(type, showBadge)

    fun bindNotificationViews(content: RemoteViews, short: RemoteViews) = applyTextColors(content, short)

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannel2(type: Int, showBadge: Boolean): NotificationChannel {
        val id = getChannelId(type)
        // Types 1, 2 and 3 map to fixed names, each at IMPORTANCE_LOW; any other type throws
        // IllegalArgumentException before a channel is built.
        val name = when (type) {
            1 -> "VPN STATUS"
            2 -> "KEEP ALIVE"
            3 -> "FIX VPN"
            else -> throw IllegalArgumentException("no name found for type=$type")
        }
        val importance = when (type) {
            1, 2, 3 -> NotificationManager.IMPORTANCE_LOW
            else -> throw IllegalArgumentException("no importance found for type=$type")
        }
        val mChannel =
            NotificationChannel(id, name, importance)
        // Configure the notification channel.
        mChannel.description = name
        mChannel.setShowBadge(showBadge)
        mChannel.lightColor = Color.BLUE
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an id that already exists does not create a second channel, so calling this
        // on every showNotification is allowed.
        notificationManager.createNotificationChannel(mChannel)
        return mChannel
    }

    fun createPendingIntent(isConnected: Boolean): PendingIntent? {
        val i = Intent(this, HomeActivity::class.java)
        // The extras carry source 10010 and whether the switch was tapped while errorCode was 2.
        i.putExtra("source", 10010)
        i.putExtra("close", isConnected)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return try {
            // A random request code plus one gives each call its own PendingIntent instead of
            // reusing one that holds older extras. Any exception yields null.
            PendingIntent.getActivity(this, Random.nextInt() + 1, i, 0)
        } catch (e: Exception) {
            null
        }
    }

    fun getChannelId(type: Int): String {
        return when (type) {
            1 -> "sailing service"
            2 -> "TYPE_ONE_SHOT_NOTIFICATION"
            3 -> "TYPE_FIX_VPN_NOTIFICATION"
            else -> throw IllegalArgumentException("no id found for type=$type")
        }
    }

    fun getNotificationId(type: Int): Int {
        return when (type) {
            // Types 1 and 2 share randomPort as their id, and type 3 always uses 2221; for
            // example, getNotificationId(2) equals getNotificationId(1).
            1, 2 -> randomPort
            3 -> 2221
            else -> throw IllegalArgumentException("no importance found for type=$type")
        }
    }

    /**
     * Expects at least two views, and fewer throws ArrayIndexOutOfBoundsException. Index 0 gets
     * the title colour on its title and content and the content colour on qos, download, upload
     * and time. Index 1 gets the title colour on its title only. Both get tinted download and
     * upload icons.
     */
    fun applyTextColors(vararg viewss: RemoteViews) {
        val theme = NotificationTheme.of(this)

        viewss[0].setTextColor(R.id.tv_notification_title, theme.titleColor)
        viewss[0].setTextColor(R.id.tv_notification_content, theme.titleColor)
        viewss[0].setTextColor(R.id.tv_notification_qos, theme.contentColor)
        viewss[1].setTextColor(R.id.tv_notification_qos, theme.contentColor)

        intArrayOf(
            R.id.tv_notification_download,
            R.id.tv_notification_upload,
            R.id.tv_notification_time
        ).forEach {
            viewss[0].setTextColor(it, theme.contentColor)
        }

        viewss[1].setTextColor(R.id.tv_notification_title, theme.titleColor)
        intArrayOf(
            R.id.tv_notification_download,
            R.id.tv_notification_upload,
            R.id.tv_notification_time
        ).forEach {
            viewss[1].setTextColor(it, theme.contentColor)
        }

        theme.tintIcon(viewss[0], R.id.iv_traffic_download)
        theme.tintIcon(viewss[0], R.id.iv_traffic_upload)

        theme.tintIcon(viewss[1], R.id.iv_traffic_download)
        theme.tintIcon(viewss[1], R.id.iv_traffic_upload)

    }


    private val tag = javaClass.simpleName
    var trafficState: Pair<Traffic, Boolean>? = null
    var running = AtomicBoolean(true)

    /**
     * Starts as the time this service instance was constructed.
     */
    var startTime2 = AtomicLong(System.currentTimeMillis())


    /**
     * Clears stopping and active before waiting. join then suspends until connectJob and the
     * notification loop finish, and a null job is skipped. Only after that are the type 1 and type
     * 3 notifications cancelled.
     */
    suspend fun closeResource() {
        stopping.set(false)
        active = false
        connectJob?.join()
        monitorJob?.join()
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
            getNotificationId(
                1
            )
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
            getNotificationId(
                3
            )
        )
    }

    var active = true
    private var connectJob: Job? = null
    /** The notification refresh loop (NotificationSetupTask keeps it as notificationLoopJob). */
    private val monitorJob: Job? get() = notificationLoopJob
    private var stopping = AtomicBoolean(false)

}
