/*
 * Runs one DNS probe attempt over a given network, then paces the next retry. The resolved flag
 * and the attempt counter are shared across calls. The caller repeats invocations until resolved
 * is true or attempts reaches maxAttempts.
 */
package app.home.fragment

import app.vpn.service.DomainUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import android.net.Network
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DnsProbeBlock(
    private val fragment: CheckConnectionFragment2,
    private val network: Network,
    private val resolved: AtomicBoolean,
    private val attempts: AtomicInteger,
    private val maxAttempts: Int,
    private val retryDelayMs: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Timing starts here so the lookup time counts toward the retry delay.
        val iterStart = System.currentTimeMillis()
        try {
            val ipAddress = network.getByName(DomainUtils.instance.buildHost("VB2LIGHT"))
            // Any other resolved address is treated as a failure and counted as an attempt.
            if (ipAddress.hostAddress != "172.19.0.3") {
                throw IllegalArgumentException("not the correct dns ip")
            }
            resolved.getAndSet(true)
        } catch (e: Exception) {
            if (attempts.incrementAndGet() >= maxAttempts) {
                resolved.compareAndSet(false, false)
            }
        }

        if (!resolved.get() && attempts.get() < maxAttempts) {
            val elapsed = System.currentTimeMillis() - iterStart
            // Waits only for what is left of retryDelayMs. For example, a 1000 ms delay with a 300
            // ms lookup waits 700 ms, and a lookup slower than the delay waits 0.
            val remaining = max(retryDelayMs - elapsed, 0L)
            delay(remaining)
        }
    }
}
