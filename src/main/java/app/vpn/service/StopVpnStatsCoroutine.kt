/*
 * Stops the VPN and reports the finished session. It launches StopVpnCoroutine on Main and tells
 * clients 3. It takes the tunnel handler's speedTraffic before teardown, runs StopVpnCoroutine2 in
 * proxyScope and then clears every component reference. After telling clients 0, it hands the
 * snapshot, current proxy, proxyType and elapsed time to ConnectionFinishedCoroutine on
 * notifyScope, and last it empties the bypass host map.
 */
package app.vpn.service

import app.ads.asBlock
import app.dns.BypassHosts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class StopVpnStatsCoroutine(
    private val service: BaseVpnService,
    private val proxyType: Int,
) : suspend () -> Unit {
    /** BaseVpnService.stopVpn passes it to atomicAction, with a trailing null continuation. */
    constructor(service: BaseVpnService, proxyType: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(service, proxyType)

    override suspend operator fun invoke() {
        GlobalScope.launch(Dispatchers.Main) {
            StopVpnCoroutine(service, null).asBlock<CoroutineScope, Unit>()(this)
        }
        service.notifyClients(3)
        val tunnelHandler = service.tunnelHandler
        // Read before teardown, because tunnelHandler is set to null further down.
        val snapshot = tunnelHandler?.speedTraffic
        val startTime = System.currentTimeMillis()

        withContext(service.proxyScope) {
            val stopper = StopVpnCoroutine2(service)
            stopper.run(this)
        }

        // The references are cleared only after StopVpnCoroutine2 returns, since it reads them.
        service.healthChecker = null
        service.dnsRelay = null
        service.gateway = null
        service.shadowsocksLauncher = null
        service.tunnelHandler = null
        service.controller = null
        service.qosGuard = null

        service.notifyClients(0)
        val endProxy = service.currentProxy
        // Elapsed time is read after teardown, so it includes the stop itself.
        val duration = service.getElapsedTime()

        GlobalScope.launch(service.notifyScope) {
            ConnectionFinishedCoroutine(
                service,
                snapshot,
                endProxy,
                proxyType,
                duration, null
            ).asBlock<CoroutineScope, Unit>()(this)
        }

        // Cleared while ConnectionFinishedCoroutine may still be running, because that launch is
        // not awaited.
        BypassHosts.hostSetMap.clear()
    }
}
