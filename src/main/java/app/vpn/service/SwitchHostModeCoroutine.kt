package app.vpn.service

import app.dns.BypassOrPassList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Binder transaction 29: switches the host-proxy mode and refills the proxied hosts for it, as
 * the connect does. True when the hosts were applied.
 */
class SwitchHostModeCoroutine(
    private val service: BaseVpnService,
    private val mode: Int,
    private val stub: VpnServiceStub,
    private val hosts: List<String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        service.applyProxyMode(mode)
        return when (mode) {
            100 -> {
                BypassOrPassList.getInstance().ipSet.clear()
                stub.addHosts(hosts, 2)
            }
            101, 102 -> {
                BypassOrPassList.getInstance().ipSet.clear()
                stub.addProxyHosts(hosts, 2)
            }
            else -> false
        }
    }
}
