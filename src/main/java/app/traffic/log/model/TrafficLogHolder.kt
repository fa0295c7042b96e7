/*
 * Holds a mutable traffic log, first built with five null arguments.
 */
package app.traffic.log.model

import com.miderex.core.model.RealTimeTrafficLog

class TrafficLogHolder(private val endAction: () -> Unit) {
    var log = RealTimeTrafficLog(null, null, null, null, null)
}
