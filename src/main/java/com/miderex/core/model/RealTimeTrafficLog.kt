/*
 * Holds four nullable ints (cityId, vpsId, auto, proxyAll) and a session id as a Parcelable value.
 * equals and hashCode both use all five fields, so two logs that match in every field count as
 * equal.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable
import app.proxy.config.TrafficLogCreator

class RealTimeTrafficLog(
    var cityId: Int?,
    var vpsId: Int?,
    var auto: Int?,
    var proxyAll: Int?,
    var sessionId: String?,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealTimeTrafficLog) return false
        if (cityId != other.cityId) return false
        if (vpsId != other.vpsId) return false
        if (auto != other.auto) return false
        if (proxyAll != other.proxyAll) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    /**
     * Folds each field in with multiplier 31, with a null field counting as 0, so a log whose
     * fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = cityId?.hashCode() ?: 0
        result = 31 * result + (vpsId?.hashCode() ?: 0)
        result = 31 * result + (auto?.hashCode() ?: 0)
        result = 31 * result + (proxyAll?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RealTimeTrafficLog(cityId=$cityId, vpsId=$vpsId, auto=$auto, proxyAll=$proxyAll, sessionId=$sessionId)"
    }

    companion object {
        @JvmField
        val CREATOR = TrafficLogCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue tags each Int with its type so that a null can be written, which writeInt cannot
     * do; a reader must take the four values and then the string, in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(cityId)
        parcel.writeValue(vpsId)
        parcel.writeValue(auto)
        parcel.writeValue(proxyAll)
        parcel.writeString(sessionId)
    }
}
