/*
 * Holds an update-check response: version code and name, title, a list of content lines, an action
 * code and two link strings. forced() treats action 1 as mandatory. The Parcel constructor and
 * writeToParcel must list the eight fields in the same order.
 */
package com.miderex.lightsail.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class UpgradeInfo(
        @SerializedName("e")
        override var errno: Int,
        @SerializedName("vc")
        var versionCode: Int,
        @SerializedName("vn")
        var versionName: String?,
        @SerializedName("t")
        var title: String?,
        @SerializedName("c")
        var content: MutableList<String>?,
        @SerializedName("a")
        var action: Int,
        @SerializedName("g")
        var gp: String?,
        @SerializedName("u")
        var apkLink: String?
) : Wrapper, Parcelable {
    // 1强制升级
    fun forced() = action == 1

    /**
     * Reads in exactly the order writeToParcel writes. createStringArrayList returns null when
     * writeStringList wrote a null list, so content keeps its nullability.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            source.readInt(),
            source.readString(),
            source.readString()
    )

    /**
     * Any field added here must be read at the same position in the Parcel constructor. Otherwise
     * every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(errno)
        writeInt(versionCode)
        writeString(versionName)
        writeString(title)
        writeStringList(content)
        writeInt(action)
        writeString(gp)
        writeString(apkLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeInfo> = object : Parcelable.Creator<UpgradeInfo> {
            override fun createFromParcel(source: Parcel): UpgradeInfo = UpgradeInfo(source)
            override fun newArray(size: Int): Array<UpgradeInfo?> = arrayOfNulls(size)
        }
    }
}
