package app.dns

import kotlinx.coroutines.delay

/**
 * After a 3-second delay, marks the entry tracked by [packetId] inside the
 * [HostStats] queue with state 2 (succeeded).
 */
@Suppress("unused", "UNUSED_PARAMETER")
suspend fun packetOkCoroutine(registration: HostStats, packetId: Long) {
    // The entry is looked up only after the delay; if no entry has packetId, nothing changes.
    delay(3000L)
    synchronized(registration.lock) {
        var target: CacheEntry? = null
        for (entry in registration.lruQueue) {
            if (entry.id == packetId) {
                target = entry
                break
            }
        }
        target?.state = 2
    }
}
