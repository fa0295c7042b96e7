package app.proxy.qos

import app.dns.DnsClientState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The protect worker is SocketProtector2. */
typealias ProtectWorker = SocketProtector2

class ProtectWorkerStartJob(private val worker: ProtectWorker) : suspend (CoroutineScope) -> Unit {
    /** BaseVpnService launches it as a coroutine body, with a trailing null continuation. */
    constructor(worker: ProtectWorker, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(worker)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Set before serving. It is reset only when serve throws, cancellation included.
            DnsClientState.enabled.getAndSet(true)
            worker.serve()
        } catch (e: Exception) {
            DnsClientState.enabled.getAndSet(false)
        }
    }
}
