package app.proxy.qos

import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import kotlin.jvm.internal.Ref

// Wrapper for the DNS QoS UDP probe
internal class UdpQosProbe(
    private val guard: QosGuard,
    private val buffer: Ref.ObjectRef<ByteBuffer>,
    private val channel: Ref.ObjectRef<SelectableChannel?>,
) {
    suspend fun run(): ByteBuffer {
        // get our server host to pass to the proxy sendPing function
        val address = guard.localAddress
        // The caller stores the buffer returned here in place of the one it sent.
        return guard.sendPing(buffer.element, address, channel.element)
    }
}
