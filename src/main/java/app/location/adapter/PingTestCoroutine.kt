/*
 * Measures the ping of a city's first server and hands the result to a weakly held view holder on
 * the main thread. The server config is encoded to JSON and parsed into a Proxy. The ping for its
 * host is looked up in the shared repository and then reused or replaced, so rows for the same
 * host share one measurement.
 */
package app.location.adapter

import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import app.pair.MutablePair
import app.home.TestPingAsyncCoroutine
import app.home.TestPingRepository
import app.home.TestPingTask
import app.net.params.HostCacheKt
import app.ads.asBlock
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class PingTestCoroutine(
    private val city: CityWithOneServerVo,
    private val holderRef: WeakReference<CityListAdapter.CityViewHolder>,
) {
    suspend fun run(scope: CoroutineScope) {
        // Any failure yields null JSON instead of ending the coroutine. This includes a city with
        // no servers, where port!! throws.
        val proxyJson = try {
            val context = AdStateStore.context
            val firstServer = city.serversList?.firstOrNull()
            val port = firstServer?.config
            AppInfoProvider.encodeAsync(context, port!!, "").await()
        } catch (e: Exception) {
            null
        }
        // Null or malformed JSON ends as a null proxy, because the resulting exception is caught.
        val proxy = try {
            AdStateStore.gson.fromJson(proxyJson, Proxy::class.java).apply {
                // Proxy carries no server id, so only the city name is copied.
                cityName = city.cityName
            }
        } catch (e: Exception) {
            null
        }
        // The shared repository, created once (double-checked locking)
        val repo = TestPingRepository.getInstance()
        val host = proxy?.host
        val def = if (host != null) {
            HostCacheKt.hostCache.add(host)
            val existing = repo.pendingRequests.firstOrNull { it.first == host }
            val pending = existing?.second
            // Reuse the host's pending ping unless there is none, it was cancelled or failed, or it
            // finished with 20 or less, which starts a fresh measurement.
            if (pending == null || pending.isCancelled || (pending.isCompleted && pending.getCompleted() <= 20)) {
                // proxy is non-null here because host was read from it.
                scope.async(Dispatchers.IO) { TestPingTask(host, repo, proxy!!).run() }
                    .also {
                        if (existing == null) {
                            // A new host gets its own entry. Otherwise the old deferred is
                            // replaced, so later rows find the new one.
                            repo.pendingRequests.add(MutablePair(host, it))
                        } else {
                            existing.second = it
                        }
                    }
            } else {
                pending
            }
        } else {
            // Without a host, the result comes from TestPingAsyncCoroutine with a null argument
            // and is not stored in the repository.
            scope.async(block = TestPingAsyncCoroutine(null).asBlock<CoroutineScope, Int>())
        }
        val pingMs = def.await()
        // Main.immediate skips the redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
           PingTestSuspendLambda(holderRef, city, pingMs, null).invokeSuspend(Unit)
        }
    }
}
