package app.ads

import app.home.repository.ConnectionListener
import app.home.repository.TrafficListener2
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

/**
 * Registers a ConnectionListener (AdsRepository) in VpnRepository's profile map: status actions go
 * through as they are, traffic only when both traffic and proxy are known.
 */
class ConnectionProfile(private val listener: ConnectionListener) : TrafficListener2 {
    override fun onTrafficUpdate(index: Int, traffic: Traffic?, proxy: Proxy?, duration: Long) {
        if (traffic != null && proxy != null) listener.onTrafficUpdate(index, traffic, proxy, duration)
    }

    override fun onStatus(action: String) = listener.onStatus(action)

    override fun onTrafficReport(traffic: Traffic?, proxy: Proxy?, index: Int, duration: Long) {
        if (traffic != null && proxy != null) listener.onTrafficReport(traffic, proxy, index, duration)
    }
}
