package app.vpn.service

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Binder transaction 26: turns the notification on or off. As on bind, the foreground
 * notification shows only while both notification flags are on.
 */
class NotificationUpdateCoroutine(
    private val service: BaseVpnService,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") stub: VpnServiceStub,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.enableNotification = enabled
        if (service.enableNotification && service.daemonNotification) {
            service.startForegroundNotification(service.contentIntent)
        } else {
            service.stopForeground(true)
        }
    }
}
