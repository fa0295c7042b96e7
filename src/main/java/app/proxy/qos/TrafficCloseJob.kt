/*
 * Suspends until the monitor's current job completes; returns at once if none.
 */
package app.proxy.qos

internal class TrafficCloseJob(
    private val monitor: TrafficMonitor,
) {

    suspend operator fun invoke() = run()

    suspend fun run() {
        monitor.job?.join()
    }
}
