/*
 * Probes one proxy through a DnsForwarder that shares the caller's ChannelSelector, service scope
 * and cache file, and packs the collected stats into a ProxyQos. The returned triple also carries
 * whatever hosts data the forwarder produced.
 */
package app.vpn.service

import app.dns.ChannelSelector
import app.proxy.qos.DnsForwarder
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import java.io.File
import kotlin.math.ceil

class ProxyQosProbe(
    private val service: BaseVpnService,
    private val proxy: Proxy,
    private val qosSession: ChannelSelector,
    private val cacheFile: File,
) {
    suspend fun probe(): Triple<Proxy, ProxyQos, Any?> {
        val (stats, hosts) = if (proxy == null) {
            // Default stats when there is no proxy to test.
            val stats = listOf(1.0f, 1.0f, 1.0f, -1.0f, 2.0f)
            stats to null
        } else {
            val forwarder = DnsForwarder(service, proxy, qosSession, service.serviceScope, cacheFile)
            forwarder.collectStats()
        }

        // Stats are reordered here: index 1 comes before index 0, and index 4 is rounded up, so
        // 2.0 gives 2 and 2.1 gives 3.
        val qos = ProxyQos(
            proxy.id,
            proxy.host,
            proxy.port,
            proxy.protocol,
            proxy.priority,
            proxy.level,
            proxy.country,
            stats[1].toFloat(),
            stats[0].toFloat(),
            stats[2].toFloat(),
            stats[3].toFloat(),
            ceil(stats[4].toFloat()).toInt(),
        )
        // A five-entry stats list, such as the default one, has no index 5, so the rate falls back
        // to 1.0.
        qos.tcpFailRate = stats.getOrElse(5) { 1.0f }.toFloat()
        return Triple(proxy, qos, hosts)
    }
}
