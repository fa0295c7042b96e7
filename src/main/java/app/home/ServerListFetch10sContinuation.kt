/*
 * Fetches the server list from the host of a proxy the repository picks, stores its mcc value, and
 * writes a status into the caller's serverType holder. A missing proxy or an empty list throws.
 * The catch path then sets doneFlag, waits on activeFlags and timeoutFlag until 10 s after
 * startTime, stores the exception in errorRef and returns null.
 */
package app.home

import app.datasource.AdStateStore
import app.network.NetworkRepository
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * Extracted from [ConnectionRepository]
 */
suspend fun serverListFetch10s(
    repository: ConnectionRepository,
    serverType: Ref.IntRef,
    startTime: Long,
    activeFlags: AtomicBoolean,
    doneFlag: AtomicBoolean,
    timeoutFlag: AtomicBoolean,
    errorRef: Ref.ObjectRef<Exception?>,
): Response<AllServers2>? {
    return try {
        val proxy = repository.selectProxy()
            ?: throw IllegalArgumentException("no interface server can be found")
        val clientUrl = "http://" + proxy.host + ":800/dist.json"
        val result = repository.dataStore.fetchUrl(clientUrl)
        if (result?.body() != null) {
            val mcc = result.body()!!.mcc
            mcc?.let { AdStateStore.setPingResults(it) }
        }
        if (!AllServers2.hasServers(result?.body())) {
            throw IllegalArgumentException("data list is empty -" + result?.body())
        }
        serverType.element = AllServers2.cacheStatus(result?.body())
        if (serverType.element == 4) {
            return result
        }
        // The wait budget is what remains of 6 s since startTime, clamped at zero: a start 7 s ago
        // gives 6000 - 7000 = -1000, which is passed as 0.
        val elapsed = (6_000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
        val flags = listOf(activeFlags)
        repository.pollUntilDone(elapsed, flags)
        result
    } catch (e: Exception) {
        NetworkRepository.hasConnectedNetwork()
        doneFlag.set(true)
        val elapsed10s = (10_000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
        val flags10s = listOf(activeFlags, timeoutFlag)
        repository.pollUntilDone(elapsed10s, flags10s)
        errorRef.element = e
        null
    }
}
