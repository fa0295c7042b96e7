/*
 * Builds a throwaway VPN interface and closes it at once, dispatching state 5 if establish
 * returned a descriptor, 6 if it returned null or threw, then dispatching 0.
 */
package app.vpn.service

internal fun BaseVpnService.replaceOtherVpn() {
    val builder = Builder()
    // Configuration failures are only printed, so establish still runs with whatever the builder
    // holds.
    try {
        builder.setSession("replace")
            .allowBypass()
            .addAddress("172.19.0.1", 30)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        System.currentTimeMillis()
        val vpnFd = builder.establish()
        vpnFd?.close()
        dispatchState(if (vpnFd != null) 5 else 6)
    } catch (e: Exception) {
        e.printStackTrace()
        dispatchState(6)
    }
    dispatchState(0)
}

/** replaceOtherVpn as the coroutine body ReplaceOtherVpnAction launches on proxyScope. */
class ReplaceOtherVpnCoroutine(private val service: BaseVpnService, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = service.replaceOtherVpn()
}
