/*
 * Fetches the server list from an interface server: ConnectionRepository picks a proxy, and
 * dist.json is loaded over HTTP from port 800 of its host. The outcome is shared with other
 * fetches through AtomicBooleans, a common startedAt and errorRef. A list with cacheStatus 4
 * returns immediately, and other lists return after awaitIdle on fetchDone. A failure sets
 * timeoutFlag, runs awaitIdle on fetchDone and secondaryFlag, and returns null with the exception
 * kept in errorRef.
 */
package app.location

import app.datasource.AdStateStore
import app.home.ConnectionRepository
import app.network.NetworkRepository
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class InterfaceProxyFetcher(
    private val repository: LocationRepository,
    private val startedAt: Long,
    private val fetchDone: AtomicBoolean,
    private val timeoutFlag: AtomicBoolean,
    private val secondaryFlag: AtomicBoolean,
    private val errorRef: Ref.ObjectRef<Exception?>
) {
    suspend fun fetch(): AllServers2? {
        val proxyHolder = Ref.ObjectRef<Proxy?>()

        return try {
            val proxy = ConnectionRepository.getInstance().selectProxy()
                ?: throw IllegalArgumentException("no interface server can be found")

            proxyHolder.element = proxy
            val servers = repository.dataSource.loadAllServersFromUrl("http://${proxy.host}:800/dist.json")

            if (servers != null) {
                servers.mcc?.let { AdStateStore.setPingResults(it) }
            }

            if (!AllServers2.hasServers(servers)) {
                throw IllegalArgumentException("data list is empty")
            }

            val status = AllServers2.cacheStatus(servers)

            if (status == 4) {
                return servers
            }

            // This is the remaining part of the 10,000 ms window. With 4,500 ms elapsed it leaves
            // 5,500, and past 10,000 ms max clamps it to 0.
            val waitTime = 10000L - (System.currentTimeMillis() - startedAt)
            repository.awaitIdle(max(waitTime, 0L), listOf(fetchDone))
            servers
        } catch (e: Exception) {
            NetworkRepository.hasConnectedNetwork()

            // A missing proxy, an empty list or a load error all land here. timeoutFlag is set
            // before waiting, so it is already true while awaitIdle runs.
            timeoutFlag.set(true)
            val waitTime = 10000L - (System.currentTimeMillis() - startedAt)
            repository.awaitIdle(max(waitTime, 0L), listOf(fetchDone, secondaryFlag))
            errorRef.element = e
            null
        }
    }
}

/** UpdateJob's third racer: the dist list from an interface server. */
internal suspend fun tertiaryServerRequest(
    repository: LocationRepository,
    startedAt: Long,
    fetchDone: AtomicBoolean,
    timeoutFlag: AtomicBoolean,
    secondaryFlag: AtomicBoolean,
    errorRef: Ref.ObjectRef<Exception?>
): AllServers2? = InterfaceProxyFetcher(repository, startedAt, fetchDone, timeoutFlag, secondaryFlag, errorRef).fetch()
