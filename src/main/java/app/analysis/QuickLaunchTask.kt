/*
 * Reports a quick app launch to the shared SessionController, creating the controller on first
 * use. The stored app details and the reconnect and auto-connect flags are mapped into a single
 * quickLaunch call.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.home.model.AppInfo
import app.network.NetworkRepository

class QuickLaunchTask(
    private val connectionInfo: AppInfo,
    private val reconnect: Boolean,
    private val autoConnect: Boolean
) {
    suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (SessionController.getInstance() == null) {
            synchronized(SessionController::class.java) {
                // A second check inside the lock stops concurrent first callers from each
                // installing a controller.
                if (SessionController.getInstance() == null) {
                    SessionController.setInstance(
                        SessionController(
                            ServiceLocator.resolve(LogApi::class.java),
                            NetworkRepository.getInstance()
                        )
                    )
                }
            }
        }
        val instance = SessionController.getInstance()!!

        // A null name or package name is sent as "unknown".
        instance.quickLaunch(
            pkg = connectionInfo.name ?: "unknown",
            app = connectionInfo.packageName ?: "unknown",
            proxy = connectionInfo.notUsingProxy == false,
            reconnect = reconnect,
            auto = autoConnect
        )
    }
}
