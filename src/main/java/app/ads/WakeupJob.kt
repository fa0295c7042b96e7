/*
 * After the given delay, stores the token in the repository listener's type and cancels that
 * listener's job. If no listener is set by then, it does nothing.
 */
package app.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class WakeupJob(
    private val delayMillis: Long,
    private val repository: AdsRepository,
    private val token: Int
) {

    suspend fun run() {
        delay(delayMillis)
        val listener = repository.listener
        listener?.type = token
        listener?.job?.cancel(CancellationException())
    }
}
