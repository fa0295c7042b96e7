package app.proxy.qos

import app.ads.CoroutineUtils
import app.dns.HostStats
import app.proxy.util.AppUtils
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * A "status" coroutine that checks the proxy's status endpoint.
 * It connects to the target host and issues an HTTP GET request to `/status.json`,
 * checking the returned response for the status flag.
 */
class ProxyStatusJob(
    private val proxy: DnsForwarder,
    private val timeoutMs: Int,
    private val qosResult: Ref.FloatRef,
) {

    /**
     * Executes the HTTP status check: sends the request, parses the status flag,
     * closes the channel and waits out the rest of the timeout.
     */
    suspend fun run() {
        val startTime = System.currentTimeMillis()

        // Build the raw HTTP request for the status endpoint
        val uaText = "GET /status.json HTTP/1.1\r\nHost: ${proxy.proxyConfig.host!!}\r\nUser-Agent: okhttp-${Random.nextLong(10L)}\r\nAccept: */*\r\n\r\n"
        var localChannel: SocketChannel? = null

        try {
            // put throws BufferOverflowException if the request exceeds 1024 bytes; the outer
            // catch records that as a failure.
            val req = ByteBuffer.allocate(1024)
            req.put(uaText.toByteArray())
            // flip limits the buffer to the written bytes and rewinds it so forwarding reads from
            // the start.
            req.flip()

            HostStats.markAttempt(proxy.secondaryResolver)

            // Open the channel used for the forwarded request
            localChannel = SocketChannel.open()

            // Bound the forwarded request by the timeout
            val response = withTimeout(timeoutMs.toLong()) {
                // On expiry withTimeout throws a CancellationException, which the outer catch
                // records as a failure.
                ChannelWriteJob(proxy, req, Ref.ObjectRef<SelectableChannel?>().apply { element = localChannel }).run()
            }

            try {
                // Decodes only the bytes between position and limit, using the platform default
                // charset.
                val text = String(
                    response.array(),
                    response.position(),
                    response.limit() - response.position(),
                )
                // Only spaces are removed, so both "status": 1 and "status":1 match.
                val json = text.replace(" ", "")

                when {
                    json.contains("\"status\":1") -> {
                        // qosResult changes only on a recognised flag; otherwise the previous
                        // value stays.
                        qosResult.element = 1f
                        HostStats.markSuccess(proxy.secondaryResolver)
                    }
                    json.contains("\"status\":0") -> {
                        qosResult.element = 0f
                        HostStats.markSuccess(proxy.secondaryResolver)
                    }
                    else -> {
                        // Invalid response
                        throw IllegalStateException("not a valid status json -> $text")
                    }
                }
            } catch (_: Exception) {
                HostStats.markFailure(proxy.secondaryResolver)
            }
        } catch (_: Exception) {
            HostStats.markFailure(proxy.secondaryResolver)
        } finally {
            // Close the channel
            localChannel?.let { AppUtils.closeChannel(it, "${DnsForwarder::class.java.simpleName}-forwardHttp-finally") }
        }

        // Calculate remaining wait time until next check cycle
        val elapsed = System.currentTimeMillis() - startTime
        // Same pacing as the ping job: the whole run takes at least timeoutMs.
        val delayTime = maxOf(timeoutMs - elapsed, 0L)

        // Wait until the next iteration
        CoroutineUtils.delayMillis(delayTime)
    }

}
