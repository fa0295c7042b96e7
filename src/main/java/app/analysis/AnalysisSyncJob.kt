package app.analysis

import app.datasource.AdStateStore
import app.home.VpnController
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay

class AnalysisSyncJob(private val repository: AnalysisRepository) {
    suspend fun run() {
        while (true) {
            val logDao = repository.database.logDao()
            // A failed query yields null rather than throwing, and null still counts as "not
            // empty" in the check below.
            val logs = runCatching { logDao.getRecentLogs(10) }.getOrNull()
            var now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

            // Work runs when recent logs exist and some are stale, or when pending jobs are
            // queued.
            if ((logs?.isEmpty() != true && repository.database.logDao().countStaleLogs(now) != 0) || repository.pending.isNotEmpty()) {
                // Only an explicit false skips the work; null is treated as enabled.
                if (repository.networkRepository.connectedLiveData.value != false) {
                    if (VpnController.instance == null) {
                        synchronized(VpnController::class.java) {
                            if (VpnController.instance == null) {
                                VpnController.instance = VpnController()
                            }
                        }
                    }
                    if (!VpnController.instance!!.isVpnConnecting()) {
                        // Resets the backoff, so the next idle wait uses powerBase[1].
                        repository.current = 0
                        // At most 10 queued jobs are awaited per pass; once the queue is empty the
                        // remaining iterations do nothing.
                        repeat(10) {
                            val nextLog = repository.pending.poll() ?: return@repeat
                            nextLog.await()
                        }
                        if (logs != null) {
                            for (log in logs) {
                                // Refreshed per log, so the age passed to upload reflects the time
                                // of that upload.
                                now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                                val staleCount = repository.database.logDao().countStaleLogs(now)
                                // "allApps" logs are skipped while no stale logs remain.
                                if (log.type == "allApps" && staleCount == 0) {
                                    continue
                                }
                                val payloads = ArrayList<String>()
                                if (log.type != "allApps" && log.type != "globalProxyList") {
                                    payloads.add(repository.preparePayload(log.data))
                                } else {
                                    val map: List<List<*>> = AdStateStore.gson.fromJson(log.data, LogBatchType().type)
                                    // Re-serialize the entries in chunks of 30
                                    val chunks = map.withIndex()
                                        .groupBy { it.index / 30 }
                                        .map { entry -> AdStateStore.gson.toJson(entry.value.map { it.value }) }
                                    payloads.addAll(chunks.map { repository.preparePayload(it) })
                                }
                                var success = true
                                for (payload in payloads) {
                                    // Each payload waits 3 s first, so a three-chunk log takes at
                                    // least 9 s.
                                    delay(3000L)
                                    // A failure does not stop the remaining payloads, and the log
                                    // is kept, so every chunk is sent again on the next pass.
                                    // A row whose type this install does not upload (its draw lies
                                    // beyond the type's share) counts as done and is dropped unsent.
                                    if (repository.shouldUpload(log.type) && !repository.upload(log.event, now - log.time, payload)) {
                                        success = false
                                    }
                                }
                                // Only drop the log once every payload was uploaded
                                if (success) {
                                    val dao = repository.database.logDao()
                                    // Deletion errors are swallowed, which leaves the log to be
                                    // uploaded again.
                                    runCatching {
                                        dao.database.assertNotSuspendingTransaction()
                                        dao.database.beginTransaction()
                                        try {
                                            dao.deletionAdapter.handle(log)
                                            dao.database.setTransactionSuccessful()
                                        } finally {
                                            dao.database.endTransaction()
                                        }
                                    }
                                }
                            }
                        }
                        // Skips the backoff delay and starts the next pass at once.
                        continue
                    }
                }
            }
            
            // The index stops at the last element, so powerBase must not be empty; values are
            // seconds.
            repository.current = if (repository.current >= repository.powerBase.size - 1) repository.powerBase.size - 1 else repository.current + 1
            delay(repository.powerBase[repository.current] * 1000L)
        }
    }
}
