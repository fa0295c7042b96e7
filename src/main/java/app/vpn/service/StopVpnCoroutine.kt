/*
 * Tears down the VPN in a job launched with the service's worker scope, then reports the stop to
 * clients. The job shuts down the tunnel session, removes the proxy watcher from the DNS
 * resolver's servers, stops the controller, wakes the protect and analyse local servers through
 * their sockets, nulls the service's component fields and removes the foreground notification. The
 * caller suspends until that job ends, then dispatches command 0 and sends the last traffic
 * snapshot with the given mode.
 */
package app.vpn.service

import android.app.NotificationManager
import android.net.LocalSocket
import android.net.LocalSocketAddress
import app.proxy.DnsResolver
import app.proxy.config.ConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.stopVpnAndReport(service: BaseVpnService, mode: Int) {
    val collector = service.trafficCollector
    // Read before teardown, since trafficCollector is nulled inside the job and the final report
    // still needs its last value.
    val lastTraffic = collector?.lastTraffic
    val job = launch(service.workerScope) {
        val scope = this
        service.tunnelSession?.shutdown(scope)
        service.proxyWatcher?.let { watcher ->
            val proxyCount = DnsResolver.servers.size
            DnsResolver.servers.remove(watcher)?.apply {
                active = false
                launch {
                    shutdownSession(this@apply)
                }
            }
            // Throws if the watcher's context carries no Job.
            val watcherJob = watcher.coroutineContext[Job]!!
            launch {
                cleanupSession(watcherJob, watcher, scope, proxyCount)
            }
        }
        service.tunnelController?.stop(CoroutineScope(service.workerScope))
        service.statsMonitor?.let { stats ->
            stats.running.set(false)
            // Connect once so the blocked local server notices the stop flag
            val socket = LocalSocket(LocalSocket.SOCKET_STREAM)
            try {
                socket.connect(
                    LocalSocketAddress(
                        ConfigStore.getProtectPath().absolutePath,
                        LocalSocketAddress.Namespace.FILESYSTEM
                    )
                )
                socket.outputStream.write(0)
                socket.close()
            } catch (error: Exception) {
                // Closing is retried quietly so a missing or refusing socket does not abort the
                // teardown.
                runCatching { socket.close() }
            }
            launch {
                closeProtectWorker(stats)
            }
        }
        service.trafficCollector?.let { monitor ->
            monitor.running.set(false)
            // Same one-byte wake-up as the protect socket, aimed at the analyse path.
            val analyseSocket = LocalSocket(LocalSocket.SOCKET_STREAM)
            try {
                analyseSocket.connect(
                    LocalSocketAddress(
                        ConfigStore.getAnalysePath().absolutePath,
                        LocalSocketAddress.Namespace.FILESYSTEM
                    )
                )
                analyseSocket.outputStream.write(0)
                analyseSocket.close()
            } catch (error: Exception) {
                runCatching { analyseSocket.close() }
            }
            launch {
                closeTrafficMonitorJob(monitor)
            }
        }
        // Cleared only after the launches above captured their own references, so later calls see
        // no running components.
        service.tunnelSession = null
        service.proxyWatcher = null
        service.statsMonitor = null
        service.nativeProcess = null
        service.trafficCollector = null
        service.tunnelController = null
        service.vpnInterface?.close()
        service.stopSelf()
        service.prepareSession()
        service.stopForeground(true)
        val manager = service.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(BaseVpnService.getNotificationId())
        service.reconnectEnabled = false
    }
    System.currentTimeMillis()
    // Reporting waits for the teardown job, so clients hear of the stop only after cleanup has
    // run.
    job.join()
    logError()
    service.dispatchCommand(0)
    service.sendTrafficUpdate(lastTraffic, service.currentProxy, service.getElapsedTime(), mode)
}
