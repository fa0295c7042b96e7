/*
 * Connects the VPN to a list of proxies. It tells clients 1, marks the first proxy current and
 * waits for launchConnectionTask's descriptor. On success it runs the kill coroutine on IO, starts
 * the connection, records the start time, posts notification setup on Main and tells clients 2. A
 * null descriptor tells clients 4, and an exception tells clients 4 and sets state 3.
 */
package app.vpn.service

import app.ads.asBlock
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandleConnectionCoroutine(
    private val service: BaseVpnService,
    private val proxies: List<Proxy>,
) : suspend (CoroutineScope) -> Unit {
    /** ConnectVpnAction launches it through launchTask, with a trailing null continuation. */
    constructor(service: BaseVpnService, proxies: List<Proxy>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(service, proxies)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        service.notifyClients(1)

        var item = proxies.size.toString()

        val length = item.length
        var iterator = proxies.iterator()

        while (iterator.hasNext()) {
            val hostNext = iterator.next()
            item += ",$hostNext"
        }

        item.substring(0, length)
        item.substring(length)
        // proxies[0] throws on an empty list, so callers must pass at least one proxy.
        service.currentProxy = proxies[0]
        service.selectedProxy = null

        val await = BaseVpnService.launchConnectionTask(service)
        // Suspends until the connection task yields the tunnel descriptor or null.
        val vpnFd = await.await()

        if (vpnFd == null) {
            service.notifyClients(4)
            return
        }

        try {
            // withContext waits for the kill coroutine to finish before startConnection runs.
            withContext(Dispatchers.IO) {
                val impl = HandleConnectionKillCoroutine(service, null)
                impl.asBlock<CoroutineScope, Unit>()(this)
            }

            BaseVpnService.startConnection(service, proxies)
            // The start time is stored only after startConnection succeeds, so elapsed time counts
            // from a live connection.
            service.startTime.set(System.currentTimeMillis())

            // Not awaited, so clients get 2 without waiting for the notification to be built.
            GlobalScope.launch(Dispatchers.Main) {
                NotificationSetupTask(service, null).asBlock<CoroutineScope, Unit>()(this)
            }

            service.notifyClients(2)
        } catch (_: Exception) {
            service.notifyClients(4)
            service.notifyState(3)
        }
    }
}
