/*
 * A Gson-parsed response carrying an error number and a nullable click id, which can also be
 * passed between Android components as a Parcelable.
 */
package com.miderex.lightsail.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class ClickIdInfo(
        @SerializedName("e")
        override var errno: Int,
        @SerializedName("clickid")
        var clickId: String?
) : Wrapper, Parcelable {
    /**
     * Reads an int and then a string, the same order writeToParcel writes them. Changing one order
     * without the other would scramble the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errno)
        parcel.writeString(clickId)
    }

    override fun describeContents(): Int = 0

    /**
     * Because the companion object is named CREATOR, it is compiled as the static CREATOR field
     * that Android looks up by name.
     */
    companion object CREATOR : Parcelable.Creator<ClickIdInfo> {
        override fun createFromParcel(parcel: Parcel): ClickIdInfo = ClickIdInfo(parcel)

        override fun newArray(size: Int): Array<ClickIdInfo?> = arrayOfNulls(size)
    }
}
