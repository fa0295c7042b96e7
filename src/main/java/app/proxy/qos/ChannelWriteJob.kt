package app.proxy.qos

import app.dns.Socks5Address
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

/**
 * A helper class that sends the prepared request over the given channel
 * through the proxy's forwardHttp.
 */
internal class ChannelWriteJob(
    private val proxy: DnsForwarder,
    private val buffer: ByteBuffer,
    private val channelRef: Ref.ObjectRef<SelectableChannel?>,
) {

    /**
     * Forwards the request in the buffer to the proxy host on port 800.
     * @return The ByteBuffer containing the raw HTTP status response.
     */
    suspend fun run(): ByteBuffer {
        // The host is read with !!, so a null host throws here. The port is always 800, whatever
        // the proxy port is. The channel is whatever channelRef holds when this runs.
        return proxy.forwardHttp(
            Socks5Address(proxy.proxyConfig.host!!, 800),
            buffer,
            proxy.localAddress,
            channelRef.element,
        )
    }

}
