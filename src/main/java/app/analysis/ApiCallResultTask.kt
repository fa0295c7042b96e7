/*
 * Forwards the outcome of an API call to the shared SessionController, creating the controller the
 * first time any caller needs it. The four constructor values are stored unchanged and passed on
 * in a single call. The continuation parameter of the second constructor is not used.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

internal class ApiCallResultTask(
    private val key: String,
    private val force: Boolean,
    private val payload: Any?,
    private val timeoutMillis: Long
) : CoroutineTask() {
    constructor(key: String, force: Boolean, payload: Any?, timeoutMillis: Long, continuation: kotlin.coroutines.Continuation<*>?) : this(key, force, payload, timeoutMillis)

    override suspend operator fun invoke() {
        // Lazily create the shared controller under a class lock
        if (SessionController.getInstance() == null) {
            synchronized(SessionController::class.java) {
                // Repeating the check inside the lock keeps concurrent callers from replacing each
                // other's controller.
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

        // Named arguments tie each stored field to its matching parameter, so reordering the
        // constructor cannot shift a value such as payload into another slot.
        instance.reportApiCall(
            key = key,
            force = force,
            payload = payload,
            timeoutMillis = timeoutMillis
        )
    }
}
