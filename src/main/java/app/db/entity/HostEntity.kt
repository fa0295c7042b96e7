/*
 * Records a host, the address it was requested through and its IP list, plus a derived key and a
 * creation time in epoch milliseconds. Equality and hashing use only the three constructor values,
 * never the key or the time.
 */
package app.db.entity

import java.util.Calendar
import java.util.TimeZone

class HostEntity(
    @JvmField var host: String,
    @JvmField var requestAddress: String,
    @JvmField var ipList: String
) {
    /**
     * Computed once from the initial host and requestAddress, so reassigning either field later
     * leaves this key unchanged.
     */
    @JvmField var hostKey = (host + requestAddress).hashCode()

    @JvmField var timestamp =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time // milliseconds since January 1, 1970, 00:00:00 GMT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostEntity) return false
        if (host != other.host) return false
        if (requestAddress != other.requestAddress) return false
        if (ipList != other.ipList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + requestAddress.hashCode()
        result = 31 * result + ipList.hashCode()
        return result
    }

    override fun toString(): String {
        return "HostEntity(host=$host, requestAddress=$requestAddress, ipList=$ipList)"
    }
}
