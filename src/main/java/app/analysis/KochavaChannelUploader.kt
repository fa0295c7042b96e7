/*
 * Runs a Kochava channel upload as a CoroutineTask: invoking it makes sure the shared
 * SessionController exists, then forwards the channel and sub-channel to it.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

class KochavaChannelUploader(
    private val channel: String,
    private val subChannel: String
) : CoroutineTask() {
    /**
     * The continuation is ignored, so this yields the same task as the primary constructor.
     */
    constructor(channel: String, subChannel: String, continuation: kotlin.coroutines.Continuation<*>?) : this(channel, subChannel)

    override suspend operator fun invoke() {
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java), NetworkRepository.getInstance()
                    )
                }
            }
        }
        // 使用 SessionController 记录
        SessionController.instance!!.uploadKochavaChannel(channel, subChannel)
    }
}
