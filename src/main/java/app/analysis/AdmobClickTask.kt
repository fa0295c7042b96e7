/*
 * Reports an ad click for one placement through the shared SessionController, building that
 * controller on first use. The secondary constructor ignores its continuation and delegates to the
 * primary one.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

class AdmobClickTask(private val placement: String) : CoroutineTask() {
    constructor(placement: String, continuation: kotlin.coroutines.Continuation<*>?) : this(placement)

    override suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (SessionController.getInstance() == null) {
            synchronized(SessionController::class.java) {
                // The second null check inside the lock stops two callers that both saw null from
                // each building a controller, while the outer check skips locking once one exists.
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

        instance.reportAdmobClick(placement)
    }
}
