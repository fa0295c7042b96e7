/*
 * Suspends until the owner's monitor reports this channel ready, passing 1 as the readiness
 * argument.
 */
package app.proxy.qos

import java.nio.channels.SelectableChannel

private class DnsQueryWaiter(val owner: DnsForwarder, val channel: SelectableChannel) {
        suspend fun run() {
            val monitor = owner.monitor
            monitor.awaitReady(channel, 1)
        }

    }
