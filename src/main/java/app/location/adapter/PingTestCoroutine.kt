package app.location.adapter

import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import app.pair.MutablePair
import app.home.TestPingAsyncCoroutine
import app.home.TestPingRepository
import app.home.TestPingTask
import app.net.params.HostCache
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
    private val holderRef: WeakReference<CityViewHolder>,
) {
    suspend fun run(scope: CoroutineScope) {
        // Any encoding failure leaves proxyJson null, so parsing fails and proxy becomes null.
        val proxyJson = try {
            val context = AdStateStore.context
            val firstServer = city.serversList?.firstOrNull()
            val port = firstServer?.config
            AppInfoProvider.encodeAsync(context, port, null).await()
        } catch (e: Exception) {
            null
        }
        val proxy = try {
            AdStateStore.getGson().fromJson(proxyJson, Proxy::class.java).apply {
                // -1 marks a city with no first server.
                g = city.serversList?.firstOrNull()?.serverId ?: -1
                i = city.cityName
            }
        } catch (e: Exception) {
            null
        }
        // Lazily create the shared repository (double-checked locking)
        if (TestPingRepository.instance == null) {
            synchronized(TestPingRepository::class.java) {
                if (TestPingRepository.instance == null) {
                    TestPingRepository.instance = TestPingRepository()
                }
            }
        }
        // Never null here, because the block above always assigns it.
        val repo = TestPingRepository.instance!!
        val host = proxy?.b()
        // A null proxy or host falls back to the generic ping task.
        val def = if (host != null) {
            HostCache.hosts.add(host)
            val existing = repo.pendingRequests.firstOrNull { it.first == host }
            val pending = existing?.second
            // Reuse the host's pending ping unless there is none, or it finished with 20 or less,
            // which starts a fresh measurement.
            if (pending == null || (pending.isCompleted && pending.getCompleted() <= 20)) {
                scope.async(repo.lazyTarget.value) { TestPingTask(host, repo, proxy).run() }
                    .also {
                        // One entry per host: replace its deferred rather than adding a duplicate.
                        if (existing == null) {
                            repo.pendingRequests.add(MutablePair(host, it))
                        } else {
                            existing.second = it
                        }
                    }
            } else {
                pending
            }
        } else {
            scope.async { TestPingAsyncCoroutine().run() }
        }
        val pingMs = def.await()
        // The row update runs on the main thread; the weak reference lets a discarded holder be
        // collected meanwhile.
        withContext(Dispatchers.Main.immediate) {
           PingUpdateCoroutine(holderRef, city, pingMs).run()
        }
    }
}
