package app.proxy.qos

class ProtectCloseJob(
    private val worker: SocketProtector,
) {
    suspend fun invokeSuspend() {
            // Suspends until the protect loop's job ends; a null job returns immediately.
            worker.job?.join()
    }
}
