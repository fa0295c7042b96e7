/*
 * Suspends until the proxy's monitor reports channel ready for reading.
 */
package app.proxy.qos

import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey

class ForwardHttpJob(
    private val proxy: DnsForwarder,
    private val channel: SelectableChannel,
) {
    suspend fun invokeSuspend() {
            proxy.monitor.awaitReady(channel, SelectionKey.OP_READ)
        }
}
