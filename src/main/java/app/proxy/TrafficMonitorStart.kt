/*
 * Runs the monitor loop and discards any exception it throws.
 */
package app.proxy

internal suspend fun TrafficMonitor.trafficMonitorStart() {
    try {
        runLoop()
    } catch (e: Exception) {
    }

}
