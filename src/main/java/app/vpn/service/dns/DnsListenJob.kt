package app.vpn.service.dns

import app.dns.DnsForwarder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import kotlin.coroutines.Continuation

/**
 * The DNS forwarder's listen loop on its bound non-blocking UDP channel: each query datagram is
 * answered in its own coroutine and the reply goes back to its sender.
 */
class DnsListenJob(private val forwarder: DnsForwarder, private val channel: DatagramChannel) : suspend (CoroutineScope) -> Unit {
    /** BaseVpnService launches it as a coroutine body, with a trailing null continuation. */
    constructor(forwarder: DnsForwarder, channel: DatagramChannel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(forwarder, channel)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (forwarder.running && scope.isActive) {
                val buffer = ByteBuffer.allocate(1500)
                val sender = channel.receive(buffer)
                if (sender == null) {
                    forwarder.selector.waitFor(channel, SelectionKey.OP_READ)
                    continue
                }
                buffer.flip()
                val packet = ByteArray(buffer.remaining()).also { buffer.get(it) }
                forwarder.launch {
                    val reply = try { forwarder.handleQuery(packet) } catch (e: Exception) { null } ?: return@launch
                    channel.send(ByteBuffer.wrap(reply), sender)
                }
            }
        } finally {
            channel.close()
        }
    }
}
