/*
 * Runs ProtectSocketJob for the socket in this coroutine and cancels it with a timeout exception
 * if it takes longer than 3000 ms.
 */
package app.net.params

import java.net.Socket
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import app.ads.asBlock

class ProtectInternalCoroutine(
    private val owner: ProtectedSocket,
    private val socket: Socket
) {
    suspend fun run() {
        withTimeout(3000L) {
            ProtectSocketJob(owner, socket, null).asBlock<CoroutineScope, Unit>()(this)
        }
    }
}
