package app.vpn.service

import kotlinx.coroutines.CoroutineScope

/**
 * Stage job used by ChangeVpnServersTask.
 *
 * Stops the current tunnel session and controller and clears the native process reference.
 */
internal class ChangeVpnServersJob constructor(
    private val service: ProxyVpnService,
) {
    /**
     * Session is stopped before the controller, and each reference is cleared right after, so
     * later null checks see them gone.
     */
    fun start(scope: CoroutineScope) {
        service.tunnelSession?.stop(scope)
        service.tunnelSession = null
        service.nativeProcess = null
        service.tunnelController?.stop(scope)
        service.tunnelController = null
    }
}
