package com.miderex.lightsail.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import c0.d.e.l0.b
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class UpgradeInfo(
        @b("e")
        override var errno: Int,
        @b("vc")
        var versionCode: Int,
        @b("vn")
        var versionName: String?,
        @b("t")
        var title: String?,
        @b("c")
        var content: MutableList<String>?,
        @b("a")
        var action: Int,
        @b("g")
        var gp: String?,
        @b("u")
        var apkLink: String?
) : Wrapper, Parcelable {
    // 1强制升级
    fun forced() = action == 1

    /**
     * Reads all eight fields in exactly the order writeToParcel writes them. Adding a field means
     * updating both in step.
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

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(errno)
        writeInt(versionCode)
        writeString(versionName)
        writeString(title)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null, so a null content survives the round trip.
        writeStringList(content)
        // Only action == 1 counts as forced. Any other value is not.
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
