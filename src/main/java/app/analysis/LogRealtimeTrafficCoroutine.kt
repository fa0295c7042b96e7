/*
 * Logs one real-time traffic sample, writing fallback values when the traffic log or the counters
 * are missing.
 */
package app.analysis

import app.db.entity.LogEntity
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.RealTimeTrafficLog

internal fun logRealtimeTraffic(
    repository: AnalysisRepository,
    trafficLog: RealTimeTrafficLog?,
    duration: Long,
    type: Int,
    traffic: Traffic?,
) {
    val database = repository.database
    // If trafficLog is null, "c", "v", "a" and "p" become -1 and "u" an empty string; if traffic
    // is null, all four counters become 0L.
    val params = hashMapOf<String, Any>(
        "c" to (trafficLog?.cityId ?: -1),
        "v" to (trafficLog?.vpsId ?: -1),
        "a" to (trafficLog?.auto ?: -1),
        "p" to (trafficLog?.proxyAll ?: -1),
        "d" to duration,
        "u" to (trafficLog?.sessionId ?: ""),
        "t" to type,
        "tt" to (traffic?.txTotal ?: 0L),
        "rt" to (traffic?.rxTotal ?: 0L),
        "mt" to (traffic?.txRateMax ?: 0L),
        "mr" to (traffic?.rxRateMax ?: 0L),
    )
    database.logDao().addLog(LogEntity("realtimeTraffic", repository.toJson(params)))
}
