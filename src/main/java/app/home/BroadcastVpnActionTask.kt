package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread part of [VpnController.broadcastVpnAction] (BroadcastListenersJob's body): hands
 * the action to every listener in proxyCallbacks, dropping null entries. The connect flow sets the
 * controller's LiveData itself (stoppedLiveData is the tap's premium check, not a stop).
 */
class BroadcastVpnActionTask(
    private val repository: VpnController,
    private val action: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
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
