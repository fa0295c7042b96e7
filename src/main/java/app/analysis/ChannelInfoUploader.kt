/*
 * Runs a channel upload as a CoroutineTask: invoking it creates the shared SessionController if
 * none exists yet, then forwards the channel type, name and info to it unchanged.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

class ChannelInfoUploader(
    private val channelType: Int,
    private val channelName: String,
    private val channelInfo: String
) : CoroutineTask() {
    /**
     * The continuation is accepted and ignored, so this gives the same task as the primary
     * constructor.
     */
    constructor(channelType: Int, channelName: String, channelInfo: String, continuation: kotlin.coroutines.Continuation<*>?) : this(channelType, channelName, channelInfo)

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
        SessionController.instance!!.uploadChannelInfo(channelType, channelName, channelInfo)
    }
}
