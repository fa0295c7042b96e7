/*
 * Returns proxy quality results by taking only the first list that the VPN repository's QoS
 * channel emits for the given proxies.
 */
package app.home

import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.flow.first

suspend fun ConnectionRepository.sortProxies(proxies: List<Proxy>): List<ProxyQos>? {
    val vpn = VpnRepository.getInstance()
    val qc = vpn.createProxyQosChannel(proxies)
    val mutableList1 = qc.first()

    return mutableList1
}
