package app.analysis

import app.datasource.AdStateStore
import app.db.entity.LogEntity
import app.proxy.util.AppUtils

class ChannelUploadJob(
    private val repository: AnalysisRepository,
    private val logType: Int,
    private val channel: String,
    private val subChannel: String
) {
    suspend fun run() {
        // The current millis make the sign differ on each call.
        val sign = AppUtils.md5Hex(AdStateStore.getRegion() + System.currentTimeMillis())
        val logDao = repository.database.logDao()
        val logJson = repository.encode(mapOf(
            Pair("type", logType),
            Pair("ch", channel),
            Pair("subch", subChannel),
            Pair("sign", sign)
        ))
        // The log is only stored here; no upload is made.
        logDao.insert(LogEntity("uploadChannel", logJson))
    }
}
