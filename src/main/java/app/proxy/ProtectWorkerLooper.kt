/*
 * Runs the protect worker, taking messages from the protector's channel one at a time. It protects
 * each requested socket or drops a finished remote pair, until the channel closes or a protect
 * failure throws.
 */
package app.proxy

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

suspend fun SocketProtector.looper() {
    // The caller's own context is kept and only a coroutine name is added, so the loop stays on
    // the same dispatcher and job.
    withContext(kotlin.coroutines.coroutineContext + CoroutineName("Protect one by one")) {
        for (r in channel) when (r) {
            is ProtectRequest -> {
                // A failed protect is ignored if its connection is already closed; otherwise the
                // SecurityException ends the loop, and startProtectWorker catches and discards it.
                if (!r.arg.protect(0, binder, r.socket) && !r.connection.isClosed) throw SecurityException("Cannot protect ${r.socket.fd}")
            }
            is UnbindReadyPair -> r.pair.url.host?.let { remotePairs.remove(it, r.pair) }
        }
    }
}
