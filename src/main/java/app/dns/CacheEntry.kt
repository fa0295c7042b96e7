package app.dns

/**
 * One packet in HostStats' queue of recent packets: its send time is its id, and hitCount (also
 * read as state) is 0 while pending, 1 when it failed and 2 when it was answered.
 */
class CacheEntry(val id: Long) {
    @JvmField
    var hitCount: Int = 0

    var state: Int
        get() = hitCount
        set(value) {
            hitCount = value
        }
}
