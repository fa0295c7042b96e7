/*
 * Finishes a non-blocking socket connect, suspending until connect readiness between attempts, and
 * returns milliseconds elapsed since the caller's start time.
 */
package app.home

import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel

/**
 * Extracted from [TestPingRepository]
 */
suspend fun pingConnect(
    channel: SocketChannel,
    repository: TestPingRepository,
    startTime: Long,
): Long {
    while (!channel.finishConnect()) {
        repository.scope.waitFor(channel, SelectionKey.OP_CONNECT)
    }
    return System.currentTimeMillis() - startTime
}
