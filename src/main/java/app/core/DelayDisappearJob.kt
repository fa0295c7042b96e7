/*
 * Waits for a time that depends on the Android version, then takes the VPN service out of the
 * foreground and removes its notification. It also cancels the notification under the id the
 * service derives from notificationId.
 */
package app.core

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.miderex.lightsail.AppVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayDisappear(
    service: AppVpnService,
    notificationId: Int
) {
    // Waits 5 s on Android 10 (API 29, Q) and later, and 2 s on older versions.
    val delayMillis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        5000L
    } else {
        2000L
    }
    delay(delayMillis)
    service.stopForeground(true)
    val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    nm.cancel(service.getNotificationId(notificationId))
}
