/*
 * Suspends for up to timeoutMs in 100 ms steps (20000 gives 200), returning early once
 * successCount reaches target.
 */
package app.proxy.qos

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlinx.coroutines.delay

internal class PingTimeoutJob(
    private val timeoutMs: Int,
    private val successCount: AtomicInteger,
    private val target: Int,
) {

    suspend fun run() {
        val chunks = ceil(timeoutMs / 100f).toInt()
        repeat(chunks) {
            if (successCount.get() >= target) return
            delay(100L)
        }
    }
}
