package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread part of [VpnController.broadcastVpnAction]: sets the LiveData that matches the
 * action, then hands the action to every listener in proxyCallbacks, dropping null entries.
 */
class BroadcastVpnActionTask(
    private val repository: VpnController,
    private val action: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING" -> repository.connectingLiveData.value = true
            "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS" -> repository.connectedLiveData.value = true
            "com.miderex.lightsail.vpn.ACTION_VPN_STOP" -> repository.stoppedLiveData.value = true
            "com.miderex.lightsail.vpn.ACTION_VPN_FAIL" -> repository.failedLiveData.value = true
        }
        val iterator = repository.proxyCallbacks.entries.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().value
            if (listener == null) {
                iterator.remove()
            } else {
                listener.onActionReceived(action)
            }
        }
    }
}
