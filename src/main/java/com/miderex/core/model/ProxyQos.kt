/*
 * Holds one proxy endpoint's identity (host, name, port, protocol), its settings (weight, timeout,
 * tag) and its measured quality (error and drop rates, jitter, ping, status, TCP failure share),
 * and carries it across Parcel boundaries. writeToParcel and CREATOR.createFromParcel form a pair
 * that walks the fields in one fixed order. tcpFailRate sits outside the constructor, so it
 * travels last and is set after construction. Equality and hashing cover the twelve constructor
 * fields.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable

class ProxyQos(
    var host: String?,
    var name: String?,
    var port: Int,
    var protocol: String?,
    var weight: Int,
    var timeout: Int,
    var tag: String?,
    var errorRate: Float,
    var dropRate: Float,
    var jitter: Float,
    var ping: Float,
    var status: Int
) : Parcelable {

    /**
     * The share of the probe's TCP connections through the proxy that failed (DnsForwarder's DNS
     * probes); 0 where a probe does not measure it.
     */
    var tcpFailRate: Float = 0f

    /** ProxyQosProbe fills tag with the proxy's country; QosTestCoroutine reads it under this name. */
    val country: String? get() = tag

    /**
     * The write order must match the reads in createFromParcel, field for field. Null
     * strings are written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(name)
        parcel.writeInt(port)
        parcel.writeString(protocol)
        parcel.writeInt(weight)
        parcel.writeInt(timeout)
        parcel.writeString(tag)
        parcel.writeFloat(errorRate)
        parcel.writeFloat(dropRate)
        parcel.writeFloat(jitter)
        parcel.writeFloat(ping)
        parcel.writeInt(status)
        parcel.writeFloat(tcpFailRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * tcpFailRate is not compared, so two instances that differ only in that rate are equal;
     * hashCode leaves it out too, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyQos) return false

        if (host != other.host) return false
        if (name != other.name) return false
        if (port != other.port) return false
        if (protocol != other.protocol) return false
        if (weight != other.weight) return false
        if (timeout != other.timeout) return false
        if (tag != other.tag) return false
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the Float.hashCode values mixed in hashCode.
        if (java.lang.Float.compare(errorRate, other.errorRate) != 0) return false
        if (java.lang.Float.compare(dropRate, other.dropRate) != 0) return false
        if (java.lang.Float.compare(jitter, other.jitter) != 0) return false
        if (java.lang.Float.compare(ping, other.ping) != 0) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = host?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + port
        result = 31 * result + (protocol?.hashCode() ?: 0)
        result = 31 * result + weight
        result = 31 * result + timeout
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + errorRate.hashCode()
        result = 31 * result + dropRate.hashCode()
        result = 31 * result + jitter.hashCode()
        result = 31 * result + ping.hashCode()
        result = 31 * result + status
        return result
    }

    override fun toString(): String {
        return "$host:$port error_rate: $errorRate, drop_rate: $dropRate, ping: ${ping}ms, status: $status"
    }

    companion object CREATOR : Parcelable.Creator<ProxyQos> {
        override fun createFromParcel(parcel: Parcel): ProxyQos {
            // The twelve constructor arguments are read first, in declaration order, and
            // tcpFailRate is read last inside apply. Moving any read would shift every read after
            // it.
            return ProxyQos(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt()
            ).apply { tcpFailRate = parcel.readFloat() }
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills in when it reads a typed
         * array.
         */
        override fun newArray(size: Int): Array<ProxyQos?> {
            return arrayOfNulls(size)
        }
    }
}
