/*
 * Runs the worker's protect loop; any Exception it throws ends the job without propagating.
 */
package app.proxy.qos

class ProtectStartJob(
    private val worker: SocketProtector2,
) {
    suspend fun invokeSuspend() {
                try {
                    worker.runProtectLoop()
                } catch (e: Exception) {
                }
    }
}
