package app.vpn.service

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Binder transaction 25: switches the host-proxy mode (100 global, 101 ACL, 102 strict ACL). */
class SetRoutingModeCoroutine(
    private val service: BaseVpnService,
    private val mode: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.applyProxyMode(mode)
    }
}
