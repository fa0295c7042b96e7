package app.analysis

import app.db.entity.LogEntity
import java.util.Date

/** Writes one "hosts" row: the accessed hosts with the time logWithTimestamp was called. */
internal fun LogAccessHostsJob(repository: AnalysisRepository, time: Date, accessHosts: String) {
    val params = hashMapOf<String, Any>(
        "t" to time.time,
        "h" to accessHosts,
    )
    repository.database.logDao().addLog(LogEntity("hosts", repository.toJson(params)))
}
