package app.vpn.service

import android.os.DeadObjectException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives each round of the in-session QoS guard (loss, latency, median DNS time, whether the
 * device has a network) and passes it to the bound clients through onNotification. It runs on
 * notifyScope, where the running-state broadcasts run too, so two broadcasts never overlap.
 */
class QosGuardFailHandler(private val service: BaseVpnService) : (Float, Float, Float, Boolean) -> Unit {
    override fun invoke(loss: Float, latency: Float, dns: Float, hasInternet: Boolean) {
        val message = "qos loss=$loss latency=$latency dns=$dns internet=$hasInternet"
        GlobalScope.launch(service.notifyScope) {
            val count = try {
                service.callbacks.beginBroadcast()
            } catch (e: Exception) {
                0
            }
            for (index in 0 until count) {
                val callback = service.callbacks.getBroadcastItem(index) ?: continue
                try {
                    callback.onNotification(message)
                } catch (e: DeadObjectException) {
                    service.pendingCallbacks.add(callback)
                } catch (e: Exception) {
                }
            }
            BaseVpnService.unregisterAllCallbacks(service)
            try {
                service.callbacks.finishBroadcast()
            } catch (e: Exception) {
            }
        }
    }
}
