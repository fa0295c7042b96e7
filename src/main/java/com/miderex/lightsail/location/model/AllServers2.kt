/*
 * Holds the same response shape with lists of CityWithOneServerVo, a map from string keys to
 * integer lists, and a timestamp, and sorts a cached copy into freshness bands. cacheStatus
 * compares the timestamp with the current clock. hasServers checks that there is at least one
 * server, and isValid combines both checks.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.TimeZone

@Keep
data class AllServers2(
    @SerializedName("e")
    var code: Int,
    @SerializedName("cp")
    var port: Int,
    @SerializedName("s")
    var normalServers: List<CityWithOneServerVo>?,
    @SerializedName("p")
    var premiumServers: List<CityWithOneServerVo>?,
    @SerializedName("mm")
    var mcc: HashMap<String, List<Int>>?,
    @SerializedName("ts")
    var time: Long = 0,
) : Parcelable {

    fun isSuccess() = code == 0

    /**
     * The map is read back with readSerializable and an unchecked cast, matching writeSerializable
     * in writeToParcel; field order must stay the same on both sides.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(CityWithOneServerVo.CREATOR),
        source.createTypedArrayList(CityWithOneServerVo.CREATOR),
        source.readSerializable() as HashMap<String, List<Int>>?,
        source.readLong(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeInt(port)
        dest.writeTypedList(normalServers)
        dest.writeTypedList(premiumServers)
        dest.writeSerializable(mcc)
        dest.writeLong(time)
    }

    companion object {

        /**
         * Freshness bands rise with newness, so a larger status means a newer list and isValid can
         * test with >= 2.
         */
        const val LIST_NO_TIMESTAMP = 0

        const val LIST_OUT_DATED = 1

        const val LIST_INNER_THREE_DAY = 2

        const val LIST_INNER_ONE_DAY = 3

        const val LIST_INNER_30_MIN = 4

        @JvmField
        val CREATOR: Parcelable.Creator<AllServers2> = object : Parcelable.Creator<AllServers2> {
            override fun createFromParcel(source: Parcel): AllServers2 {
                return AllServers2(source)
            }

            override fun newArray(size: Int): Array<AllServers2?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * True when either list has at least one entry; a null response or two null-or-empty lists
         * give false.
         */
        fun hasServers(servers: AllServers2?) = servers != null
                && (!servers.normalServers.isNullOrEmpty() || !servers.premiumServers.isNullOrEmpty())

        /** A list worth keeping: one the fetch keeps (ConnectionRepository.fetchAllServers), dated within three days. */
        fun isValid(servers: AllServers2): Boolean = hasServers(servers) && cacheStatus(servers) >= 2

        /**
         * A time of 0 (the default) means no timestamp. Otherwise a list more than three days old
         * is LIST_OUT_DATED, more than one day LIST_INNER_THREE_DAY, more than 30 minutes
         * LIST_INNER_ONE_DAY, else LIST_INNER_30_MIN. The comparisons are strict, so a list
         * exactly one day old is still LIST_INNER_ONE_DAY. For example, a list stamped two hours
         * ago is 7,200,000 ms old: that is past 1,800,000 but under 86,400,000, so it gets 3. A
         * timestamp ahead of the clock gives a negative age and lands in LIST_INNER_30_MIN.
         */
        fun cacheStatus(servers: AllServers2?): Int {
            if (servers == null || servers.time == 0L) {
                return LIST_NO_TIMESTAMP
            }
            // Epoch milliseconds; the UTC time zone does not change this value.
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            return if (now - servers.time > 3 * 24 * 60 * 60 * 1000) {
                LIST_OUT_DATED
            } else if (now - servers.time > 24 * 60 * 60 * 1000) {
                LIST_INNER_THREE_DAY
            } else if (now - servers.time > 30 * 60 * 1000) {
                LIST_INNER_ONE_DAY
            } else {
                LIST_INNER_30_MIN
            }
        }
    }
}
