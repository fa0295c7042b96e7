/*
 * Rates proxy, city and server entries by polled QoS and picks one to connect to. QoS results are
 * written onto each entry's city and turned into a tempRating. The entries are then ordered by the
 * repository's comparator and filtered by network health. The chosen entry's QoS record is passed
 * back through bestQosRef.
 */
package app.home

import app.analysis.AnalyticsLogger
import app.analysis.SingleConnectEndTask
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyQos
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FastestProxyFinder(
    private val entries: ArrayList<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?>,
    private val cityRanker: ConnectionRepository,
    private val preferredCityId: Int?,
    private val proxies: List<Proxy>,
    private val bestQosRef: Ref.ObjectRef<ProxyQos?>
) {
    suspend fun findFastestProxy(): Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>? {
        // On timeout the list is empty, so every city below gets the worst defaults.
        val qosResults = withTimeoutOrNull(10000L) { pollProxyQos(proxies) }
        val sorted = qosResults?.sortedByDescending { it.status }.orEmpty()

        AnalyticsLogger.launch { SingleConnectEndTask(null)() }

        entries.forEach { entry ->
            val proxy = entry?.first
            val city = entry?.second
            // Entries without a matching record get status 2 and rates of 1.0, and keep their
            // earlier ping, or 0 if they had none.
            city?.status = sorted.find { proxy.matches(it) }?.status ?: 2
            city?.dropRate = sorted.find { proxy.matches(it) }?.dropRate ?: 1.0f
            city?.errorRate = sorted.find { proxy.matches(it) }?.errorRate ?: 1.0f
            city?.tcpFailRate = sorted.find { proxy.matches(it) }?.tcpFailRate ?: 1.0f
            city?.testPing = sorted.find { proxy.matches(it) }?.ping?.toInt() ?: city?.testPing ?: 0

            // Status 0 marks the shared server object unavailable.
            if (entry != null && city?.status == 0) {
                entry.third.unavailable = true
            }
        }

        val scored = entries.map { entry ->
            val city = entry?.second
            val dropRate = city?.dropRate ?: 1.0f
            val errorRate = city?.errorRate ?: 1.0f
            val tcpFailRate = city?.tcpFailRate ?: 1.0f
            val latencyMs = if (city != null && city.testPing <= 2000) city.testPing else 2000
            // Latency scores 1000/ms capped at 12, so any ping up to about 83 ms, including 0,
            // scores fully.
            val latencyScore = (1000.0f / latencyMs).let { if (it > 12.0f) 12.0f else it }
            // Latency weighted by packet loss counts up to 132 points, TCP reliability up to 66.
            val rating = (latencyScore / 12.0f) * (1.0f - dropRate - errorRate) * 132f +
                (1.0f - tcpFailRate / 1.0f) * 66f
            // Example: ping 100, drop 0.1, error 0.05 and TCP fail 0.2 give 10/12*0.85*132 = 93.5,
            // plus 0.8*66 = 52.8, stored as 146.
            city?.tempRating = rating.toInt()
            entry
        }

        val sortedEntries = scored.sortedWith(cityRanker.proxyComparator)
        val healthy = { it: Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>? ->
            ConnectionRepository.isNetworkHealthy(
                it?.second?.errorRate, it?.second?.dropRate, it?.second?.tcpFailRate
            )
        }
        // With a preferred city, the first healthy entry of that city wins, otherwise the first
        // healthy entry; the result is null when no entry is healthy.
        val best = preferredCityId?.let { cityId ->
            sortedEntries.filter(healthy).let { filtered ->
                filtered.firstOrNull { it?.second?.cityId == cityId } ?: filtered.firstOrNull()
            }
        } ?: sortedEntries.firstOrNull(healthy)

        sorted.firstOrNull { best?.first.matches(it) }?.let { bestQosRef.element = it }
        return best
    }

    /** The service's QoS of the proxies: the first list its QoS request delivers. */
    private suspend fun pollProxyQos(proxies: List<Proxy>) = cityRanker.sortProxies(proxies)

    // A QoS record belongs to a proxy when both host and port are the same.
    private fun Proxy?.matches(other: ProxyQos): Boolean {
        return this?.host == other.host && this?.port == other.port
    }
}
