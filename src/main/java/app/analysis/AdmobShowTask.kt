/*
 * Reports an ad show for one placement through the shared SessionController, creating the
 * controller on first use. The extra constructor drops its continuation argument.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

internal class AdmobShowTask(private val placement: String) : CoroutineTask() {
    constructor(placement: String, continuation: kotlin.coroutines.Continuation<*>?) : this(placement)

    override suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (SessionController.getInstance() == null) {
            synchronized(SessionController::class.java) {
                // Checked again under the lock because another caller may have set the instance
                // between the outer check and acquiring the lock.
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
        // The non-null assertion depends on the block above having stored an instance.
        val instance = SessionController.getInstance()!!

        instance.reportAdmobShow(placement)
    }
}
