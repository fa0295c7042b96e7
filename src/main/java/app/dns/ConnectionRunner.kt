package app.dns

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/** Stops a DNS forwarder: its listen loop ends (closing its channel), its selector closes and its coroutines are cancelled. */
class ConnectionRunner(private val forwarder: DnsForwarder) {
    suspend operator fun invoke() {
        forwarder.running = false
        forwarder.selector.shutdown()
        forwarder.coroutineContext[Job]?.cancelAndJoin()
    }
}
