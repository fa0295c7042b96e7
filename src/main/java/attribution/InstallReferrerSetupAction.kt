package attribution

import app.analysis.CoroutineTask
import kotlinx.coroutines.channels.SendChannel

/** The setup result of the listener's client, handed to its repository (launched on the main dispatcher). */
class InstallReferrerSetupAction(private val listener: InstallReferrerListener, private val responseCode: Int) : CoroutineTask() {
    constructor(listener: InstallReferrerListener, responseCode: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(listener, responseCode)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() =
        listener.repository.onInstallReferrerSetupFinished(responseCode, listener.client, listener.channel as SendChannel<String?>)
}
