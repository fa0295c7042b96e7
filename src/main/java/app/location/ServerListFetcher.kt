/*
 * Loads the server list for this app's package name through the repository's data source and
 * returns it as soon as hasServers accepts it, with no waiting on success. On failure it sets
 * fetchDone and passes awaitIdle the time left of a 10,000 ms budget from startedAt, together with
 * fetchDoneA and fetchDoneB. It then stores the exception in errorRef and returns null.
 */
package app.location

import app.datasource.AdStateStore
import app.network.NetworkRepository
import app.vpn.service.VpnApplication
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class ServerListFetcher(
    private val repository: LocationRepository,
    private val fetchDone: AtomicBoolean,
    private val startedAt: Long,
    private val fetchDoneA: AtomicBoolean,
    private val fetchDoneB: AtomicBoolean,
    private val errorRef: Ref.ObjectRef<Exception?>
) {
    suspend fun fetch(): AllServers2? {
        return try {
            // The !! throws if VpnApplication.ctx() is null, and that exception is caught below
            // like any other.
            val servers = repository.dataSource.loadAllServers(VpnApplication.ctx()!!.packageName)
            if (servers != null) {
                // mcc is stored before the emptiness check, so it survives a rejected list.
                servers.mcc?.let { AdStateStore.setPingResults(it) }
            }

            // the list's time is read but not used
            servers?.time

            if (AllServers2.hasServers(servers)) servers
            else throw IllegalArgumentException("data list is empty -$servers")
        } catch (e: Exception) {
            NetworkRepository.hasConnectedNetwork()

            fetchDone.set(true)
            val waitTime = 10000L - (System.currentTimeMillis() - startedAt)
            repository.awaitIdle(max(waitTime, 0L), listOf(fetchDoneA, fetchDoneB))
            // The exception reaches errorRef only after awaitIdle has returned.
            errorRef.element = e
            null
        }
    }
}

/** UpdateJob's second racer: the dist list for this app's package. */
internal suspend fun secondaryServerRequest(
    repository: LocationRepository,
    fetchDone: AtomicBoolean,
    startedAt: Long,
    fetchDoneA: AtomicBoolean,
    fetchDoneB: AtomicBoolean,
    errorRef: Ref.ObjectRef<Exception?>
): AllServers2? = ServerListFetcher(repository, fetchDone, startedAt, fetchDoneA, fetchDoneB, errorRef).fetch()
