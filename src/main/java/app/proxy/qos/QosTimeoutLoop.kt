/*
 * Waits up to timeoutMs in 100 ms steps and stops early once counter reaches threshold.
 */
package app.proxy.qos

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

class QosTimeoutLoop(
    private val timeoutMs: Int,
    private val counter: AtomicInteger,
    private val threshold: Int
) {
    suspend fun run() {
        // Rounds up, so 250 ms gives 3 steps.
        val iterations = ceil(timeoutMs.toFloat() / 100.0f).toInt()

        for (i in 0 until iterations) {
            if (counter.get() >= threshold) break
            delay(100)
        }
    }
}
