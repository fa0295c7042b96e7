/*
 * Fetches the server list for this package, stores any mcc values as ping results, and returns the
 * response only when AllServers2.isValid accepts its body. On any failure, including a rejected
 * body, it sets timedOut, waits out the rest of a 6000 ms budget for done or cancelled, records
 * the exception in errorRef and returns null.
 */
package app.home

import app.datasource.MemoryDataProvider
import app.network.NetworkRepository
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max
import retrofit2.Response

class ApiGetAllServersCoroutine(
	private val repo: ConnectionRepository,
	private val timedOut: AtomicBoolean,
	private val startTime: Long,
	private val done: AtomicBoolean,
	private val cancelled: AtomicBoolean,
	private val errorRef: Ref.ObjectRef<Exception>
) {
	suspend fun run(): Response<AllServers2>? {
		try {
			val pkgName = MemoryDataProvider.context.packageName
			val raw = repo.dataStore.fetchServers(pkgName)
			raw?.body()?.mcc?.let { MemoryDataProvider.setPingResults(it) }
			raw?.body()?.time
			val validated = AllServers2.isValid(raw?.body())
			if (validated) return raw
			throw IllegalArgumentException("data list is empty -${raw?.body()}")
		} catch (e: Exception) {
			NetworkRepository.hasConnectedNetwork()
			timedOut.set(true)
			val elapsed = System.currentTimeMillis() - startTime
			// A start 2000 ms ago leaves 4000 ms to wait; after 7000 ms the wait clamps to 0.
			val remaining = max(6000L - elapsed, 0L)
			repo.pollUntilDone(remaining, listOf(done, cancelled))
			errorRef.element = e
			return null
		}
	}
}
