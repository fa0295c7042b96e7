package app.analysis

import app.analytics.api.LogApi
import app.analytics.builder.ConnOverviewBuilder as Writer1
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.home.AppsRepository

/**
 * Records a failed server fetch in the connection record, with city and VPS
 * ids set to -1, and sends it.
 */
internal class FetchServersFailTask {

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

        val writer: Writer1 = manager.getConnectionTracker() ?: return

        writer.addRetry()
        // City and VPS are -1 because no server could be chosen without a server list.
        if (!writer.isInvalid()) writer.put("c", -1)
        if (!writer.isInvalid()) writer.put("v", -1)
        // Error code 1 marks fetch failure; the establish failure uses 2.
        if (!writer.isInvalid()) writer.put("e", 1)
        writer.setSuccess(false)
        // -1 because no connection was made, so there is no duration.
        if (!writer.isInvalid()) writer.put("d", -1L)
        writer.stampElapsed()
        writer.setPassive(AppsRepository.getInstance().initialized)
        // Sent last so every field set above is included.
        writer.flush()
    }
}
