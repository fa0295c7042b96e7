/*
 * Sends traffic and elapsed-time updates to the VPN service's notification four times, with
 * growing gaps between them. Each update runs as a separate UpdateTrafficLogCoroutine launched in
 * the service's notifyScope, so a slow update does not hold up the schedule. The retry count is
 * passed with each update. ShowNotificationJob wraps the loop as a suspend function value so it
 * can be started as a coroutine body.
 */
package app.core

import app.vpn.service.UpdateTrafficLogCoroutine
import com.miderex.lightsail.AppVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.asBlock

suspend fun CoroutineScope.showNotificationJob(service: AppVpnService) {
    val maxRetryTime = 4
    val delays = longArrayOf(500L, 15L * 1000L, 450L * 1000L, 1350L * 1000L)
    var retry = 1
    if (retry > maxRetryTime) return
    delay(500L)
    while (true) {
        // trafficLog is null when the service has no tunnelHandler, and the update is still
        // launched.
        val trafficLog = service.tunnelHandler?.computeSpeed()?.first
        val elapsedTime = service.getElapsedTime()
        GlobalScope.launch(
            service.notifyScope,
            block = UpdateTrafficLogCoroutine(
                service,
                trafficLog,
                elapsedTime,
                retry, null
            ).asBlock()
        )
        // retry takes the values 2, 3 and 4, which pick delays[1..3] (15 s, 450 s, 1350 s); at 5
        // the loop returns. Updates therefore go out about 0.5 s, 15.5 s, 465.5 s and 1815.5 s
        // after the start.
        retry++
        if (retry <= maxRetryTime) {
            delay(delays[retry - 1])
        } else return
    }
}

/** showNotificationJob as the coroutine body NotificationSetupTask launches. */
class ShowNotificationJob(private val service: AppVpnService, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.showNotificationJob(service)
}
