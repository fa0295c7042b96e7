/*
 * Callbacks for connection traffic updates, traffic reports and status text.
 */
package app.home.repository

import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy

interface ConnectionListener {
    fun onTrafficUpdate(state: Int, traffic: Traffic, proxy: Proxy, time: Long)

    fun onTrafficReport(traffic: Traffic, proxy: Proxy, state: Int, time: Long)

    fun onStatus(status: String)
}
