package app.proxy.qos

import android.net.Network
import app.vpn.service.DomainUtils
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

// Wrapper for the secondary DNS match check
private class DnsCheckJob(
    private val network: Network,
    private val dnsOk: Ref.BooleanRef,
    private val failures: AtomicInteger,
    private val maxFailures: Int,
    private val timeoutMs: Int,
) {
    suspend fun run() {
        // start the timer with the newest java epoch time
        val timer = System.currentTimeMillis()

        // resolve the probe host through the network and compare the address
        try {
            val host = DomainUtils.instance.buildHost(
                "VB2LIGHT",
            )
            val resolved = network.getByName(host)
            // Only this exact address passes, and any other address or a lookup error counts as a
            // failure.
            if (resolved.hostAddress != "172.19.0.3") {
                throw IllegalArgumentException("not the correct dns ip")
            }
            dnsOk.element = true
        } catch (ex: Exception) {
            // The counter is shared and never reset here, so one success sets the flag true, but
            // it turns false only once failures reach maxFailures.
            val fails = failures.incrementAndGet()
            if (fails >= maxFailures) {
                dnsOk.element = false
            }
        }
        // wait out the rest of the check interval
        val wait = (timeoutMs - (System.currentTimeMillis() - timer)).coerceAtLeast(0L)
        // Elapsed check time is subtracted, and an overrun waits 0.
        delay(wait)
    }
}
