/*
 * Cancels the protector's worker job and suspends until it finishes; does nothing when no job is
 * set.
 */
package app.proxy

import kotlinx.coroutines.cancelAndJoin

suspend fun SocketProtector.closeProtectWorker() {
    job?.cancelAndJoin()
}
