package app.home

import app.datasource.AdStateStore
import com.miderex.core.model.Proxy
import kotlinx.coroutines.sync.Semaphore

@Suppress("NON_EXPORTABLE_TYPE")
// TASK: Measure the reachability (ping) of a server by its host address.
// Returns a stored value immediately if one is available (-100 means none).
class TestPingTask(
    private val host: String,
    private val pinger: TestPingRepository,
    private val proxy: Proxy
) {

    suspend fun run(): Int {
        val cached = AdStateStore.getCachedValue(host).toInt()
        // Any value other than -100 is returned as is, which skips both the gate wait and the
        // ping.
        if (cached != -100) return cached

        // Wait on the repository's gate before pinging.
        pinger.permits?.acquire()
        return TestPingRepository.runPing(pinger, proxy, false)
    }
}
