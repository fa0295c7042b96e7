/*
 * Runs the supervisor wait on the owner's dispatcher; NonCancellable keeps caller cancellation
 * from interrupting it.
 */
package app.proxy.qos

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CloseServerJob(private val owner: LocalProxyQosServer) {
    suspend fun run() {
        withContext(owner.dispatcher + NonCancellable) {
            CloseServerInnerJob(owner).run()
        }
    }
}
