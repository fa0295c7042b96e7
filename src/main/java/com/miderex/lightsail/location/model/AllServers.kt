/*
 * Holds a server list response parsed by Gson from short JSON keys: a status code, a port, and
 * normal and premium city lists. As a Parcelable it can be passed between components. isSuccess
 * treats only code 0 as success.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllServers(
    @SerializedName("e")
    var code: Int,
    @SerializedName("cp")
    var port: Int,
    @SerializedName("s")
    var normalServers: List<CityAndServersVo>?,
    @SerializedName("p")
    var premiumServers: List<CityAndServersVo>?,
) : Parcelable {

    fun isSuccess() = code == 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field. A null list written by writeTypedList comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(CityAndServersVo.CREATOR),
        source.createTypedArrayList(CityAndServersVo.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeInt(port)
        dest.writeTypedList(normalServers)
        dest.writeTypedList(premiumServers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllServers> = object : Parcelable.Creator<AllServers> {
            override fun createFromParcel(source: Parcel): AllServers {
                return AllServers(source)
            }

            override fun newArray(size: Int): Array<AllServers?> {
                return arrayOfNulls(size)
            }
        }
    }
}
