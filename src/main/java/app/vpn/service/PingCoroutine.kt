package app.vpn.service

import app.proxy.qos.ProxyQosTester
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Binder transaction 21: one protected TCP ping of the proxy, in ms (-1 no transport, -2 no sample). */
class PingCoroutine(
    private val service: BaseVpnService,
    private val proxy: Proxy?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = ProxyQosTester(service, proxy!!).measureQos()
}
