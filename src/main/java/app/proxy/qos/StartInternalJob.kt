/*
 * Suspends running the supervisor's loop until it returns or throws.
 */
package app.proxy.qos

class StartInternalJob(
    private val server: ProcessSupervisor,
) {
    suspend fun invokeSuspend() {
            server.superviseLoop()
    }
}
