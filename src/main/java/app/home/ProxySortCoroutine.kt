package app.home

import com.miderex.core.model.Proxy

suspend fun ConnectionRepository.sortProxies(proxies: List<Proxy>): MutableList<Proxy>? {
    val vpn = VpnRepository.getInstance()
    val qc = vpn.createProxyQosChannel(proxies)
    // Suspends for the first list the channel delivers, and only that one is returned.
    val mutableList1 = qc.receive()

    return mutableList1
}
