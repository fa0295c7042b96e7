/*
 * Cancels the traffic monitor's job and waits for it to finish; does nothing when no job is set.
 */
package app.proxy

import kotlinx.coroutines.cancelAndJoin

suspend fun TrafficMonitor.closeTrafficMonitorJob() {
    this.job?.cancelAndJoin()
}
