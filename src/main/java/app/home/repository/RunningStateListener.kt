/*
 * Receives callbacks from the VPN service and relays them to the VpnRepository passed in. Run
 * state changes and traffic updates are moved to the main thread with GlobalScope coroutines.
 * There they feed the repository's channels, its connected flag and the listeners kept in
 * profileMap. Connection-end and real-time traffic data also go to tracking tasks in
 * TrackingScope.
 */
package app.home.repository

import app.analysis.ConnectionCheckTask
import app.analysis.DisconnectEndTask
import app.analysis.AnalyticsLogger
import app.analysis.TrackingScope
import app.vpn.service.VpnServiceCallbackStub
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import com.miderex.core.model.RealTimeTrafficLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RunningStateListener(private val stateHolder: VpnRepository) : VpnServiceCallbackStub() {
    // Maps the service's run state codes onto the repository's channels.
    override fun onRunningStateChanged(runState: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // Called for every state code, including codes the when below does not match, which
            // otherwise change nothing.
            VpnRepository.clearPending()

            when (runState) {
                2 -> {
                    stateHolder.connectChannel.offer(true)
                    // Removes any value still queued so the following offer is not refused by a
                    // full channel; offer returns false rather than waiting.
                    stateHolder.vpnStateChannel.poll()
                    stateHolder.vpnStateChannel.offer(true)
                }
                5 -> {
                    stateHolder.permissionChannel.offer(true)
                }
                6 -> {
                    stateHolder.connected.set(false)
                    stateHolder.permissionChannel.offer(false)
                }
                0 -> {
                    stateHolder.connected.set(false)
                    stateHolder.disconnectChannel.offer(true)
                }
                4 -> {
                    stateHolder.connected.set(false)
                    stateHolder.connectChannel.offer(false)
                }
            }
        }
    }

    override fun onError(status: String?) {
        AnalyticsLogger.logCount(status ?: "")
    }

    override fun onNotification(notification: String?) {
    }

    override fun onQosReceived(proxyName: String?, list: List<ProxyQos>?) {
    }

    override fun onTrafficUpdate(traffic: Traffic?, proxy: Proxy?, id: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            // Removing through the iterator keeps the walk valid; entries with a null listener are
            // dropped, and every other listener gets the update.
            val iterator = stateHolder.profileMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == null) {
                    iterator.remove()
                } else {
                    entry.value?.onTrafficUpdate(entry.key, traffic, proxy, id)
                }
            }
        }
    }

    override fun onConnectionFinished(traffic: Traffic?, proxy: Proxy?, proto: Int, report: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            TrackingScope.launch { DisconnectEndTask(traffic, proto).run() }
            // Listener reports run in a second main-thread coroutine, queued after the one that
            // started the disconnect task.
            GlobalScope.launch(Dispatchers.Main) {
                val iterator = stateHolder.profileMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value == null) {
                        iterator.remove()
                    } else {
                        entry.value?.onTrafficReport(traffic, proxy, proto, report)
                    }
                }
            }
        }
        // Runs on the calling thread before either coroutine, so connected is already false when
        // listeners get the report.
        stateHolder.connected.set(false)
    }

    override fun onRealTimeTraffic(traffic: Traffic?, log: RealTimeTrafficLog?, time: Long, connId: Int) {
        // traffic and log must be non-null, since the !! assertions throw inside the tracking
        // coroutine otherwise.
        TrackingScope.launch { ConnectionCheckTask(traffic!!, log!!, time, connId)() }
    }
}
