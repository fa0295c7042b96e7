/*
 * Suspends until the owner's waiter reports this channel ready, passing 1 as the readiness
 * argument.
 */
package app.proxy.qos

import java.nio.channels.SelectableChannel

private class ChannelReadWaiter(val owner: LocalPingServer, val channel: SelectableChannel) {
        suspend fun run() {
            val waiter = owner.waiter
            waiter.awaitReady(channel, 1)
        }
    }
