package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TrafficMonitorStartJob (val monitor: TrafficMonitor) : suspend (CoroutineScope) -> Unit {
    /** BaseVpnService launches it as a coroutine body, with a trailing null continuation. */
    constructor(monitor: TrafficMonitor, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(monitor)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Any failure from readStats is swallowed here, so callers never see it.
     */
    suspend fun run() {
        try {
            monitor.readStats()
        } catch (e: Exception) {}
    }

}
