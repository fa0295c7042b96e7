package app.vpn.service

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Binder transaction 25: the client's stop (VpnController.stopVpn reports its code here). The VPN
 * stops in stages with that code as its reason (1 the user, 3 an error, ...); the host-proxy mode is
 * set at bind and connect (applyProxyMode).
 */
class SetRoutingModeCoroutine(
    private val service: BaseVpnService,
    private val mode: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.stopVpn(mode)
    }
}
