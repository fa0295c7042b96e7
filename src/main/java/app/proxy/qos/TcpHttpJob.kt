package app.proxy.qos

import app.proxy.util.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SocketChannel
import kotlin.jvm.internal.Ref

// Wrapper for the HTTP TCP QoS test
private class TcpHttpJob(
    private val timeoutMs: Int,
    private val samples: Int,
    private val intervalMs: Int,
    private val proxy: LocalProxyQosServer,
    private val startTime: Long,
    private val host: Ref.ObjectRef<String>,
) {
    /**
     * The offset is intervalMs * timeoutMs / samples / 2; for example, timeoutMs 10000, samples 5
     * and intervalMs 3 give 3000 ms.
     */
    suspend fun run() {
        // stagger the start of each sample over half the timeout
        delay(
            (intervalMs * (timeoutMs.toFloat() / samples / 2)).toLong(),
        )

        // build the generate_204 request
        val sb = StringBuilder()
        sb.append("GET /generate_204 HTTP/1.1\r\n")
        sb.append("Host: www.google.com\r\n")
        // The version digit is picked from 2 to 9 inclusive.
        sb.append("User-Agent: okhttp-${(2..9).random()}\r\n")
        sb.append("Accept: */*\r\n")
        sb.append("cache-control: no-cache\r\n")
        // This empty line ends the headers, and without it the server keeps waiting.
        sb.append("\r\n")

        val channel = Ref.ObjectRef<SelectableChannel?>()
        try {
            // start tracking this on the host stats
            proxy.hostStats.recordStart()

            // The request must fit in 250 bytes, or put throws and the sample is counted as a
            // failure.
            val buffer = ByteBuffer.allocate(250)
            // copy the string HTTP 204 req message to the byte buffer
            buffer.clear()
            buffer.put(sb.toString().toByteArray())
            // reset the position to 0
            buffer.flip()

            // create the socket channel for the connection
            channel.element = SocketChannel.open()

            // try to make the connection to it and forward the data
            val response =
                withTimeout(timeoutMs.toLong()) {
                    TcpConnectJob(proxy, host, buffer, channel).run()
                }

            // read the response and check for the 204 status
            val res = response.array()
            // Only the bytes between position and limit are decoded, using the backing array, so
            // the response must be array-backed.
            val data = String(res, response.position(), response.limit() - response.position())
            // Any "204" anywhere in the text passes, not only the status code.
            if (!data.contains("204")) {
                throw IllegalStateException("not a valid http 204 response -> $data")
            }

            // log the success on the host stats
            proxy.hostStats.recordSuccess()
        } catch (ex: Exception) {
            // log the fail on the host stats
            proxy.hostStats.recordFailure()
        } finally {
            // close the channel if it was opened
            channel.element?.let { AppUtils.instance.closeChannel(it, LocalProxyQosServer::class.java.simpleName + "-forwardHttp-finally") }
        }

        // wait out the rest of the test interval
        val wait = (timeoutMs - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
        // The remaining wait counts from the shared startTime, not from this sample's own start.
        delay(wait)
    }
}
