/*
 * Suspends until owner's job, if any, completes; invoking the object calls run().
 */
package app.proxy.qos

class ProtectWorkerClose(private val owner: SocketProtector2) {
    suspend operator fun invoke() = run()

    suspend fun run() {
        owner.job?.join()
    }
}
