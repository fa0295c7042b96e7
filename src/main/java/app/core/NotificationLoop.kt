/*
 * Runs a once-a-second loop on the VPN service that keeps its foreground notification in step with
 * the connection. Each pass takes a traffic sample from the tunnel handler and hands it to a
 * coroutine on notifyScope. If notifications are turned off, the pass drops the foreground
 * notification. Otherwise it writes the elapsed time, proxy name, speeds, switch icon and premium
 * badge into two custom views and posts the notification again. The builder and views are rebuilt,
 * and startForeground called, on the first pass that shows the notification, every maxTicks
 * passes, and after a failed post. NotificationLoop wraps the loop so it can be launched as a
 * scope block.
 */
package app.core

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.proxy.util.AppUtils
import app.vpn.service.UpdateTrafficCoroutine
import com.miderex.lightsail.AppVpnService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ads.asBlock

/**
 * Sets active itself and repeats while it stays true, suspending about one second per pass.
 * maxAttempts limits how many passes wait for startedOrError. maxTicks is the rebuild period.
 * contentIntent becomes the action for a tap on the notification.
 */
suspend fun AppVpnService.notificationLoop(maxAttempts: Int, maxTicks: Int, contentIntent: PendingIntent?) {
    var tickCount = 0
    var refreshCount = 0
    var waitCount = 0
    // These are only assigned in the rebuild branch. Because builder starts null, the first pass
    // that shows the notification always rebuilds before they are read.
    lateinit var notification: Notification
    var builder: NotificationCompat.Builder? = null
    lateinit var remoteViews: RemoteViews
    lateinit var remoteViewsShort: RemoteViews

    active = true
    while (active) {
        if (!startedOrError) {
            // With maxAttempts 3, passes one to three only raise waitCount to 3, and the fourth
            // forces startedOrError to true. waitCount returns to 0 on the next pass.
            if (waitCount >= maxAttempts) startedOrError = true
            waitCount++
        } else {
            waitCount = 0
        }
        // The pair's second value decides whether the speed texts are refreshed below.
        trafficState = tunnelHandler?.computeSpeed()
        val element = trafficState?.first

        GlobalScope.launch(
            context = notifyScope,
            block = UpdateTrafficCoroutine(this@notificationLoop, element, currentProxy, elapsedTime, null).asBlock()
        )
        // Setting builder to null forces a rebuild once notifications are turned on again. Setting
        // running to true makes that rebuild reapply text colors.
        if (!enableNotification) {
            stopForeground(true)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(getNotificationId(1))
            builder = null
            delay(1 * 1000)
            running.getAndSet(true)
        } else {
            tickCount++
            delay(1 * 1000)
            // tickCount counts passes that show the notification since the last rebuild. A failed
            // notify sets it to maxTicks to force a rebuild.
            if (tickCount >= maxTicks || builder == null) {
                remoteViews = RemoteViews(packageName, R.layout.layout_notification)
                remoteViewsShort = RemoteViews(packageName, R.layout.layout_notification_short)
                builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationCompat.Builder(this@notificationLoop, createNotificationChannel2(1, true).id)
                } else {
                    NotificationCompat.Builder(this@notificationLoop, getChannelId(1))
                }
                builder.setSmallIcon(R.drawable.ic_logo)
                builder.setContentIntent(contentIntent)
                builder.setContentTitle(getString(R.string.real_app_name))
                builder.setContentText(getString(R.string.startup_description))
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setCustomContentView(remoteViewsShort)
                builder.setCustomBigContentView(remoteViews)
                notification = builder.build()
                // Ongoing event
                notification.flags = 2
                // Uses the same id as the later notify call, so each post replaces this
                // notification.
                startForeground(getNotificationId(1), notification)
                tickCount = 0
            }
            refreshCount++
            if (running.compareAndSet(true, false)) {
                applyTextColors(remoteViews, remoteViewsShort)
            } else if (refreshCount % 120 == 0) {
                running.getAndSet(true)
            }
            val duration = elapsedTime
            // For 3,725,000 ms: hours 1, minutes 62 − 60 = 2, seconds 3725 − 3720 = 5, giving "1h
            // 2min 5s". For 125,000 ms the result is "2min 5s".
            val myHours = TimeUnit.MILLISECONDS.toHours(duration)
            val myMinutes =
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration))
            val mySeconds =
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            val mTime = if (myHours == 0L && myMinutes != 0L) {
                String.format(Locale.ENGLISH, "%dmin %ds", myMinutes, mySeconds)
            } else if (myHours == 0L && myMinutes == 0L) {
                String.format(Locale.ENGLISH, "%ds", mySeconds)
            } else {
                String.format(Locale.ENGLISH, "%dh %dmin %ds", myHours, myMinutes, mySeconds)
            }
            remoteViews.setTextViewText(R.id.tv_notification_time, mTime)
            remoteViewsShort.setTextViewText(R.id.tv_notification_time, mTime)
            // Shows "?" when no proxy is set.
            val myCountry = (currentProxy?.displayName ?: "?").uppercase(java.util.Locale.ENGLISH)
            remoteViews.setTextViewText(R.id.tv_notification_content, "Connected to $myCountry")
            // When this is false, the views keep the speed texts from the previous pass.
            if (trafficState?.second == true) {
                val mTraffic = trafficState?.first
                remoteViews.setTextViewText(R.id.tv_notification_download, "${mTraffic?.let { AppUtils.formatSpeed(it.download) }}", )
                remoteViews.setTextViewText(R.id.tv_notification_upload, "${AppUtils.formatSpeed(mTraffic?.upload)}",)
                remoteViewsShort.setTextViewText(R.id.tv_notification_download, "${mTraffic?.let { AppUtils.formatSpeed(it.download) }}",)
                remoteViewsShort.setTextViewText(R.id.tv_notification_upload, "${mTraffic?.let { AppUtils.formatSpeed(it.upload) }}",)
            }
            remoteViews.setImageViewResource(R.id.iv_switch, if (errorCode == 2) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
            remoteViewsShort.setImageViewResource(R.id.iv_switch, if (errorCode == 2) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
            // A null intent skips the rest of the pass and does not post. The one-second delay has
            // already run, so the loop does not spin.
            val notificationAction = createPendingIntent(errorCode == 2) ?: continue
            remoteViews.setOnClickPendingIntent(R.id.iv_switch, notificationAction)
            remoteViewsShort.setOnClickPendingIntent(R.id.iv_switch, notificationAction)
            val isPremiumProxy = currentProxy?.isPremium ?: false
            remoteViews.setViewVisibility(R.id.iv_premium, if (isPremiumProxy) View.VISIBLE else View.GONE)
            remoteViewsShort.setViewVisibility(R.id.iv_premium, if (isPremiumProxy) View.VISIBLE else View.GONE)
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: continue
            try {
                nm.notify(getNotificationId(1), notification)
            } catch (e: RuntimeException) {
                val message = e.message
                // Forces the notification to be rebuilt on the next pass
                tickCount = maxTicks
            }
        }
    }
}

/**
 * notificationLoop as the coroutine body NotificationSetupTask launches; the loop builds its own
 * builder and views, so the holders it is handed stay unused.
 */
class NotificationLoop(
    private val service: AppVpnService, private val maxAttempts: Int, builderRef: Any?, private val maxTicks: Int,
    contentViewRef: Any?, shortViewRef: Any?, private val contentIntent: PendingIntent?, notificationRef: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs the loop directly on the wrapped service.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = service.notificationLoop(maxAttempts, maxTicks, contentIntent)
}
