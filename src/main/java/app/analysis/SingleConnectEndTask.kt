/*
 * Finishes the current server pinger held by the shared SessionController, creating the controller
 * if none exists yet.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

class SingleConnectEndTask() {
    constructor(continuation: kotlin.coroutines.Continuation<*>?) : this()

    suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (SessionController.getInstance() == null) {
            synchronized(SessionController::class.java) {
                // The check is repeated under the lock so that only one controller is ever stored
                // by racing callers.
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

        // When getServerPinger returns null, the safe call skips complete() and the task does
        // nothing further.
        instance.getServerPinger()?.complete()
    }
}
