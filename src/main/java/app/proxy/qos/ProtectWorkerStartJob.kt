package app.proxy.qos

import app.dns.DnsClientState

class ProtectWorkerStartJob(private val worker: ProtectWorker) {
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
