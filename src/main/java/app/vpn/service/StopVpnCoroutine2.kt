/*
 * Tears down the running VPN in a fixed order. After a scope cleanup on IO, it stops each
 * component the service holds: health checker, DNS relay runner, controller pool, gateway and
 * tunnel handler. Most of them are flagged as stopped and their close job is launched in the
 * caller's scope, and those jobs are not awaited. Only the tunnel-clearing job is joined before
 * stopTunnel. The foreground notification is then dropped or a restart is scheduled, and ready is
 * cleared.
 */
package app.vpn.service

import android.app.NotificationManager
import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import app.ads.asBlock
import app.dns.ConnectionRunner
import app.dns.DnsClientState
import app.dns.TrafficPoller
import app.guard.PoolCloseJob
import app.proxy.qos.ProtectWorkerClose
import app.proxy.qos.QosSession
import app.proxy.qos.TrafficCloseJob
import app.vpn.service.config.PingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(DelicateCoroutinesApi::class)
class StopVpnCoroutine2(
    private val service: BaseVpnService,
) {
    suspend fun run(scope: CoroutineScope) {
        // withContext finishes the scope cleanup before any component is touched.
        withContext(Dispatchers.IO) {
            StopVpnScopeCoroutine(service, null).asBlock<CoroutineScope, Unit>()(this)
        }
        val hc = service.healthChecker
        hc?.launchShutdown(scope)
        val sc = service.dnsRelay

        if (sc != null) {
            // Removing the runner from sessionCache first means a later stop for the same relay
            // finds nothing and launches no second close.
            val runner = QosSession.sessionCache.remove(sc)
            if (runner != null) {
                // running is cleared before the close job starts, so the runner is already marked
                // stopped when it closes.
                runner.running = false
                scope.launch {
                    ConnectionRunner(runner)()
                }
            }
        }

        val cont = service.controller
        if (cont != null) {
            // The pool close job gets a scope built on proxyScope's context, not the caller's
            // scope.
            val systemScope = CoroutineScope(service.proxyScope)

            systemScope.launch {
                PoolCloseJob(cont, systemScope)()
            }
        }

        val prot = service.gateway
        if (prot != null) {
            prot.running.set(false)
            try {
                // Writes one zero byte to the gateway's filesystem socket. Connect or write
                // failures, such as a missing socket file, are swallowed so the stop goes on.
                val signalClient = LocalSocket(LocalSocket.SOCKET_STREAM)
                val sockFile = PingConfig.socketFile(prot.context)
                val signalAddress = LocalSocketAddress(
                    sockFile.absolutePath,
                    LocalSocketAddress.Namespace.FILESYSTEM
                )

                signalClient.use {
                    it.connect(signalAddress)
                    it.outputStream.write(0)
                }
            } catch (_: Exception) {
            }

            DnsClientState.enabled.set(false)

            // In global proxy or local ACL mode, it cancels the old primary job, resets every
            // domain's hitCount to 0 and starts a new TrafficPoller in GlobalScope on
            // DnsClientState's dispatcher, so the poller outlives this stop.
            if (BaseVpnService.globalProxyMode || BaseVpnService.localAclEnabled) {
                DnsClientState.primaryJob?.cancel()
                for (h in DnsClientState.domainList) {
                    h.hitCount = 0
                }

                DnsClientState.primaryJob = GlobalScope.launch(DnsClientState.dispatcher) {
                    TrafficPoller()()
                }
            }

            scope.launch {
                ProtectWorkerClose(prot)()
            }
        }

        val mon = service.tunnelHandler
        if (mon != null) {
            mon.running.set(false)

            try {
                // Sends the same one-byte write to the traffic socket, with failures ignored in
                // the same way.
                val signalClient = LocalSocket(LocalSocket.SOCKET_STREAM)
                val sockFile = PingConfig.trafficSocketFile(mon.context)
                val signalAddress = LocalSocketAddress(
                    sockFile.absolutePath,
                    LocalSocketAddress.Namespace.FILESYSTEM
                )

                signalClient.use {
                    it.connect(signalAddress)
                    it.outputStream.write(0)
                }
            } catch (_: Exception) {
            }

            scope.launch {
                TrafficCloseJob(mon)()
            }
        }

        if (service.relayCoordinator != null) throw NullPointerException()

        val clearingJob = scope.launch(Dispatchers.IO) {
            StopVpnCloseTunnelCoroutine(service, null).asBlock<CoroutineScope, Unit>()(this)
        }

        // join makes stopTunnel wait until the clearing coroutine has finished.
        clearingJob.join()

        service.stopTunnel()

        // Without daemonNotification, the service leaves the foreground and its notification,
        // whose id is randomPort, is cancelled. Otherwise the restart coroutine is launched on
        // Main.
        if (!service.daemonNotification) {
            service.stopForeground(true)
            val nM = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nM.cancel(BaseVpnService.randomPort)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                StopVpnRestartCoroutine(service, null).asBlock<CoroutineScope, Unit>()(this)
            }
        }

        // Cleared last, after every component stop has been started.
        service.ready = false

    }
}
