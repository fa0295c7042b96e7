/*
 * Forwards a user id and page name, either of which may be null, to reportUserViews on the shared
 * SessionController, which it creates on first use.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

/**
 * Reports a user view through [SessionController.reportUserViews].
 */
internal class UserViewsTask(
    private val userId: String?,
    private val pageName: String?
) {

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
        // This is non-null here because the locked block above assigns the instance whenever it
        // was missing.
        val manager = SessionController.instance!!

        manager.reportUserViews(userId, pageName)
    }
}
