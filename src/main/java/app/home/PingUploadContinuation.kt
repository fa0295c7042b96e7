/*
 * Drains queued ping records into rows of four integers, reports them through a lazily created
 * shared SessionController, then clears the repository's pingStarted flag so another ping round
 * can start.
 */
package app.home

import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import kotlinx.coroutines.delay

/**
 * Extracted from [TestPingRepository]
 */
suspend fun uploadPingResults(repository: TestPingRepository) {
    if (repository.logQueue.isEmpty()) {
        repository.pingStarted.set(false)
    } else {
        // Waits ten seconds before draining, so records queued meanwhile go out in the same batch.
        delay(10_000)
        val results = ArrayList<List<Int>>()
        while (!repository.logQueue.isEmpty()) {
            // poll returns null once the queue is empty; that case is skipped and the loop
            // condition then ends the drain.
            val ping = repository.logQueue.poll() ?: continue
            val cityId = ping.cityId
            val vpsId = ping.vpsId
            val success = ping.success
            val delay = ping.delay
            // Each row keeps the order cityId, vpsId, success, delay.
            results.add(listOf(cityId, vpsId, success, delay))
        }
        if (results.isNotEmpty()) {
            // Lazily create the shared instance (double-checked locking)
            if (SessionController.instance == null) {
                synchronized(SessionController::class.java) {
                    if (SessionController.instance == null) {
                        SessionController.instance = SessionController(
                            ServiceLocator.create(LogApi::class.java),
                            NetworkRepository.getInstance(),
                        )
                    }
                }
            }
            val instance = SessionController.instance!!
            instance.reportPings(results)
        }
        repository.pingStarted.set(false)
    }
}
