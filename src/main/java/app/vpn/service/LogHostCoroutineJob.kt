package app.vpn.service

import android.os.DeadObjectException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * logHost of the Gen A service (HostLogFunction queues it on notifyScope): each queried host goes
 * to the bound clients as a notification message; dead clients are dropped after the broadcast.
 */
class LogHostCoroutine(private val service: BaseVpnService, private val host: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = try { service.callbacks.beginBroadcast() } catch (e: Exception) { 0 }
        for (i in 0 until count) {
            val callback = service.callbacks.getBroadcastItem(i)
            try {
                callback.onNotification(host)
            } catch (e: DeadObjectException) {
                service.pendingCallbacks.add(callback)
            } catch (e: Exception) {
            }
        }
        BaseVpnService.unregisterPendingCallbacks(service)
        try { service.callbacks.finishBroadcast() } catch (e: Exception) { }
    }
}
