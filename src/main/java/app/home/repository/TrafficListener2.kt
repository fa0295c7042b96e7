package app.home.repository

import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

/**
 * What VpnRepository tells the listeners in its profile map (HomeViewModel is one): traffic while
 * connected, each service action, the report at the end of a connection, and package changes.
 * Like ConnectionListener, with traffic and proxy nullable.
 */
interface TrafficListener2 {
    fun onTrafficUpdate(index: Int, traffic: Traffic?, proxy: Proxy?, duration: Long)

    fun onStatus(action: String)

    fun onTrafficReport(traffic: Traffic?, proxy: Proxy?, index: Int, duration: Long)

    /** Listeners that do not follow package changes ignore them. */
    fun onPackageChanged(packageName: String?) {
    }
}
