/*
 * Holds a postback response, an error number from JSON field "e" and a nullable click id from
 * "clickid", and can be written to and read from a Parcel.
 */
package com.miderex.attribution

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ClickIdInfo(
    @SerializedName("e") var errno: Int,
    @SerializedName("clickid") var clickId: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, int then string; changing one order
     * without the other corrupts both values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errno)
        parcel.writeString(clickId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickIdInfo> {
        override fun createFromParcel(parcel: Parcel): ClickIdInfo {
            return ClickIdInfo(parcel)
        }

        override fun newArray(size: Int): Array<ClickIdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
