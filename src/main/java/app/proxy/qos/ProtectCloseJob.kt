/*
 * Waits for the protector worker's job to complete, if it has one.
 */
package app.proxy.qos

class ProtectCloseJob(
    private val worker: SocketProtector2,
) {
    suspend fun invokeSuspend() {
            worker.job?.join()
    }
}
