/*
 * Tracks one host with a key taken from the host's hash, a counter that starts at 0 and a creation
 * time in epoch milliseconds. Equality rests on host alone, so entities that differ only in count
 * or time are equal.
 */
package app.db.entity

import java.util.Calendar
import java.util.TimeZone

class LogHostEntity(
    var host: String
) {
    var hostKey = host.hashCode()

    var count = 0

    var timestamp =
        Calendar.getInstance(TimeZone.getTimeZone("GMT")).time.time // milliseconds since January 1, 1970, 00:00:00 GMT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogHostEntity) return false
        if (host != other.host) return false
        return true
    }

    override fun hashCode(): Int {
        return host.hashCode()
    }

    override fun toString(): String {
        return "LogHostEntity(host=$host)"
    }
}
