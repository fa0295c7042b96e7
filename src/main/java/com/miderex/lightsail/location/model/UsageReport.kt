/*
 * Lets a usage report travel between Android components as a Parcelable, written by writeToParcel
 * and rebuilt by the CREATOR that UsageReportCreator supplies.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable

import app.server.model.UsageReportCreator

data class UsageReport(
    var countryName: String?,
    var countryFlag: Pair<String?, Int>?,
    var serverIp: String?,
    var duration: Long,
    var rxTotal: Long,
    var txTotal: Long,
    var isPremium: Boolean,
    var cityId: Int,
    var vpsId: Int,
    var port: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in a fixed order that the CREATOR must read back in the same order; isPremium
     * is written as the int 1 or 0, and countryFlag as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryName)
        dest.writeSerializable(countryFlag)
        dest.writeString(serverIp)
        dest.writeLong(duration)
        dest.writeLong(rxTotal)
        dest.writeLong(txTotal)
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeInt(cityId)
        dest.writeInt(vpsId)
        dest.writeInt(port)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UsageReport> = UsageReportCreator() as Parcelable.Creator<UsageReport>
    }
}
