package app.proxy.qos

import app.ads.CoroutineUtils
import app.dns.HostStats
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * A "ping" coroutine that attempts to establish a TCP socket connection to the proxy server.
 * It measures the time taken to connect in milliseconds and stores it in the provided `latencies` queue.
 */
class PingQosJob(
    private val server: ProxyQosTester,
    private val timeoutMs: Int,
    private val latencies: ConcurrentLinkedQueue<Int>,
    private val attempts: AtomicInteger,
) {

    /**
     * Executes the ping connection attempt: connects, records the latency and the outcome,
     * closes the socket and waits out the rest of the timeout.
     */
    suspend fun run() {
        // Latency is measured from here, so it includes the stats call, socket setup and protect,
        // not only the connect.
        val startTime = System.currentTimeMillis()

        // Initialize a new socket explicitly for each ping iteration
        var socket: Socket? = null

        try {
            // Record the start of a connection attempt
            HostStats.markAttempt(server.settings)

            // Create a new, unconnected socket
            socket = Socket()

            // Set the read timeout for the socket operations to prevent indefinite hang
            socket.soTimeout = timeoutMs

            // Protect the socket from the local VPN TUN interface routing
            server.vpnService.protect(socket)

            // Attempt to connect to the target proxy server
            val destAddress = InetSocketAddress(server.proxy.host ?: "", server.proxy.port)
            socket.connect(destAddress, timeoutMs)

            // Calculate the exact elapsed time for this ping execution and store it
            val latency = (System.currentTimeMillis() - startTime).toInt()
            // Only successful connects add a sample, so failures never skew the latency queue.
            latencies.add(latency)

            // Record a successful ping attempt
            HostStats.markSuccess(server.settings)
        } catch (_: Exception) {
            // Record connection failure or timeout for this worker
            HostStats.markFailure(server.settings)
        } finally {
            // Safely close the open socket connection if it was created
            socket?.let {
                // Close errors are swallowed so the attempt count and the pacing delay below still
                // run.
                try {
                    it.close()
                } catch (_: Exception) {
                }
            }
        }

        // Atomically increment the total pings completed counter
        attempts.incrementAndGet()

        // Calculate remaining wait time before the next ping to maintain exact spacing
        val elapsed = System.currentTimeMillis() - startTime
        // Pads each run to timeoutMs. For example, with 1000 ms and a 300 ms connect it waits 700
        // ms, and with an overrun it waits 0.
        val delayTime = maxOf(timeoutMs - elapsed, 0L)

        // Wait until the next iteration
        CoroutineUtils.delayMillis(delayTime)
    }

}
