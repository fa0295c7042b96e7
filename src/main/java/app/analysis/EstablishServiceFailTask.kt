/*
 * Marks the connection record from the shared SessionController as a failed service establishment.
 * It counts a retry, puts 2 under e and -1 under d, stamps the elapsed time and the passive flag,
 * then flushes.
 */
package app.analysis

import app.analytics.api.LogApi
import app.analytics.builder.ConnOverviewBuilder as Writer1
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.home.AppsRepository

/**
 * Records a failed service establishment in the connection record and sends it.
 */
internal class EstablishServiceFailTask {

    suspend fun run() {
        // Lazily create the shared controller under a class lock.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        val manager = SessionController.instance!!

        // With no connection tracker, nothing is recorded.
        val writer: Writer1 = manager.getConnectionTracker() ?: return

        // addRetry has no guard, so the retry is counted even when isInvalid blocks the puts
        // below.
        writer.addRetry()
        if (!writer.isInvalid()) writer.put("e", 2)
        writer.setSuccess(false)
        if (!writer.isInvalid()) writer.put("d", -1L)
        writer.stampElapsed()
        writer.setPassive(AppsRepository.getInstance().initialized)
        writer.flush()
    }
}
