/*
 * Sends a prepared HTTP request buffer to port 80 of the shared host through the forwarder's HTTP
 * path and returns the buffer that call produces.
 */
package app.proxy.qos

import app.dns.Socks5Address
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

// Wrapper for the TCP connect QoS probe
internal class TcpConnectJob(
    private val proxy: DnsForwarder,
    private val host: Ref.ObjectRef<String>,
    private val buffer: ByteBuffer,
    private val channel: Ref.ObjectRef<SelectableChannel?>,
) {
    suspend fun run(): ByteBuffer {
        // The host is read from the reference only when run is called, so a later change to it is
        // seen here.
        val address =
            Socks5Address(
                host = this.host.element,
                port = 80,
            )

        val localAddress = proxy.localAddress
        return proxy.forwardHttp(
            addressPort = address,
            clientBuffer = buffer,
            guardAddress = localAddress,
            channelRef = channel.element,
        )
    }
}
