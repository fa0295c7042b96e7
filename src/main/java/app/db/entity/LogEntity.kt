/*
 * Describes one log record: a type string, a block of data, a numeric id that starts at 0 and a
 * creation time in epoch milliseconds. The upload URL is resolved once, at construction, by adding
 * a per-type suffix to the base_log_url value read from FirebaseRepository. Equality and hashing
 * use type and block only, so the id, time and URL do not affect them.
 */
package app.db.entity

import app.remote.firebase.FirebaseRepository
import java.util.Calendar
import java.util.TimeZone

class LogEntity(
    @JvmField var type: String,
    @JvmField var block: String,
) {
    /**
     * Every new instance starts at 0, and any other value has to be assigned by the caller.
     */
    @JvmField var logId = 0

    @JvmField var timestamp = Calendar.getInstance(TimeZone.getTimeZone("GMT")).time.time // milliseconds since January 1, 1970, 00:00:00 GMT

    /**
     * Evaluated when the object is built, so a later config change does not reach existing
     * entities. If base_log_url is missing the prefix is empty: type "upgrade" then gives just
     * "/upd". A type not listed here gives null.
     */
    val url = when (type) {
        "allApps" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/inst"
        "upgrade" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/upd"
        "apiCall" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/api"
        "connOverview" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/conn"
        "hosts" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/acc"
        "disconnect" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/disc"
        "quickLaunch" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/fast"
        "singleConnection" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/scon"
        "globalProxyChange" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/pset"
        "realtimeTraffic" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/con2"
        "globalProxyList" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/plst"
        "speedTest" -> (FirebaseRepository.getInstance()
            .getConfig("base_log_url") ?: "") + "/spt"
        else -> null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntity) return false
        if (type != other.type) return false
        if (block != other.block) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + block.hashCode()
        return result
    }

    /** The Java-generation callers' names: data is the block, event the upload URL, time the timestamp. */
    val data get() = block
    val event get() = url
    val time get() = timestamp

    override fun toString(): String {
        return "LogEntity(type=$type, block=$block)"
    }

}
