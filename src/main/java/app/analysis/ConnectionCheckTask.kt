/*
 * Wraps one real-time traffic report so it can run later as a call, passing its four values
 * unchanged to logRealTimeTraffic.
 */
package app.analysis

import com.miderex.core.analyse.Traffic
import com.miderex.core.model.RealTimeTrafficLog

class ConnectionCheckTask(
    private val traffic: Traffic,
    private val log: RealTimeTrafficLog,
    private val connectTime: Long,
    private val exitReason: Int,
) {

    operator fun invoke() {
        instance.logRealTimeTraffic(traffic, log, connectTime, exitReason)
    }

}
