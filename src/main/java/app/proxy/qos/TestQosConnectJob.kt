/*
 * Checks whether the forwarder's local address accepts a TCP connection within timeoutMs. A
 * non-blocking SocketChannel connect is polled with finishConnect once per attempt. Between
 * attempts it waits on the forwarder's monitor and then for 500 ms. A channel that throws is
 * closed and replaced by a fresh connect. The channel is closed before returning whether a
 * connection completed.
 */
package app.proxy.qos

import app.proxy.util.AppUtils
import kotlinx.coroutines.delay
import java.nio.channels.SocketChannel

class TestQosConnectJob (val timeoutMs: Int, val server: DnsForwarder,) {
    suspend fun run():Boolean {
        val tag = DnsForwarder::class.java.simpleName
        val selector = server.monitor
        var connected = false
        // For example, 3000 ms gives 6 attempts, while anything under 500 ms gives 0, so the loop
        // is skipped and false is returned.
        val maxAttempt = timeoutMs / 500
        val st0 = System.currentTimeMillis()

        var pair = runCatching {
            SocketChannel.open()
        }.getOrNull()
        try {
            pair?.configureBlocking(false)
            pair?.connect(server.localAddress)
        } catch (e: Exception) {}
        for (attempt in 0 until maxAttempt) {
            var retry: Boolean
            try {
                // If opening the channel failed, pair is null and this reads false, so every
                // attempt retries until they run out.
                connected = pair?.finishConnect() == true
                retry = !connected
            } catch (e: Exception) {
                // the channel is broken: close it and start a fresh connect
                try {
                    pair?.let { AppUtils.instance.closeChannel(it, tag+"-testQos-pre-connect1") }
                    pair = runCatching {
                        SocketChannel.open()
                    }.getOrNull()
                    pair?.configureBlocking(false)
                    pair?.connect(server.localAddress)
                } catch (e: Exception) { }
                retry = true
            }
            if (!retry) break
            try {
                pair?.let {
                    selector.awaitSelect(it,8)
                }
            }catch(e: Exception){ pair?.let { AppUtils.instance.closeChannel(it, tag+"-testQos-pre-connect2") } }
            if (connected) break
            delay(500)
        }
        pair?.let { AppUtils.instance.closeChannel(it, tag+"-testQos-pre-connect3") }
        return connected
    }
}
