/*
 * Repeatedly posts a custom-layout "rewarded ad ready" notification that opens HomeActivity. It
 * stops only when the repository's requestCount reaches five. Each round waits up to five
 * one-second ticks, leaving early once isNativeReady() turns false. A round that falls within
 * cacheDuration of the last post sleeps and restarts. Otherwise, if the ad is ready, the round
 * stamps lastCheckTime, posts true to loadingLive and notifies.
 */
package app.ads

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.notification.NotificationChannelFactory
import app.vpn.client.datasource.notification.NotificationTheme
import app.vpn.service.VpnApplication
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.delay
import lightsail.vpn.free.proxy.unblock.R
import kotlin.random.Random

class RewardedAdReadyNotifier(private val repository: AdsRepository) {

    suspend fun run() {
        val maxAttempts = 5

        while (true) {
            // Nothing in this loop changes requestCount, so leaving the loop depends on other code
            // changing it.
            if (repository.requestCount >= maxAttempts) return

            // wait up to five seconds, stopping early once the ad is no longer ready
            var attempt = 0
            while (attempt < maxAttempts) {
                delay(1000)
                attempt++
                if (!repository.isNativeReady()) break
            }

            // show notification
            val now = System.currentTimeMillis()
            val cacheDuration = repository.cacheDuration
            // Example: with cacheDuration 60000 and the last post 20 s ago, the loop sleeps a full
            // 60 s rather than the remaining 40 s, then restarts the round.
            if (now - repository.lastCheckTime < cacheDuration) {
                delay(cacheDuration)
                continue
            }

            if (repository.isNativeReady()) {
                // Stamped before building, so the throttle counts from this post.
                repository.lastCheckTime = System.currentTimeMillis()
                repository.loadingLive.postValue(true)

                val context = VpnApplication.appContext!!
                // On API 26+ the notification needs the created channel's id. Below that,
                // NotificationCompat ignores the channel id.
                val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannelFactory.INSTANCE.createChannel(
                        "VPN Rewarded AD Ready", "VPN Rewarded AD Ready"
                    )
                    NotificationCompat.Builder(context, channel.id)
                } else {
                    NotificationCompat.Builder(context, "VPN Rewarded AD Ready")
                }
                val views = RemoteViews(context.packageName, R.layout.layout_notification_rewarded_ads_ready)
                val palette = NotificationTheme.of(context)
                views.setTextColor(R.id.tv_notification_title, palette.titleColor)
                views.setTextColor(R.id.tv_notification_content, palette.contentColor)

                val intent = Intent(VpnApplication.appContext, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                // A random request code gives each post its own PendingIntent instead of reusing
                // one. FLAG_IMMUTABLE sets the mutability that newer Android versions require.
                val pendingIntent = PendingIntent.getActivity(
                    VpnApplication.appContext,
                    Random.nextInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                builder.setSmallIcon(R.drawable.ic_logo)
                builder.setContentIntent(pendingIntent)
                builder.setContent(views)
                val notification = builder.build()
                if (notification != null) {
                    // This assignment replaces all flags with auto-cancel, so tapping the
                    // notification dismisses it.
                    notification.flags = Notification.FLAG_AUTO_CANCEL
                }
                // The same id is used on every post, so each new notification replaces the
                // previous one.
                VpnApplication.notificationManager?.notify(
                    NotificationChannelFactory.idBaseHigh,
                    notification
                )
            }
        }
    }
}
