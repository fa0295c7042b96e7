/*
 * Holds a notification response: an error number, a nullable list of NotificationItem and a latest
 * id, parsed by Gson and passed on as a Parcelable. Items go through writeList and readList, which
 * call each item's own parcel code.
 */
package com.miderex.lightsail.home.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.home.model.NotificationItemCreator
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class NotificationInfo(
        @SerializedName("e")
        override var errno: Int,
        @SerializedName("a")
        var items: MutableList<NotificationItem>?,
        @SerializedName("ni")
        var latestId: Int
) : Wrapper, Parcelable {
    /**
     * readPoint is declared in the class body, not in the constructor, so data-class equals,
     * hashCode and copy ignore it. It is also not parcelled, so it is false after unparcelling.
     */
    var readPoint: Boolean = false

    constructor(source: Parcel) : this(
            source.readInt(),
            ArrayList<NotificationItem>().apply { source.readList(this, NotificationItem::class.java.classLoader) },
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) =
            with(dest) {
                writeInt(errno)
                // writeList writes each element with writeValue, which records the class and calls
                // the item's writeToParcel.
                writeList(items)
                writeInt(latestId)
            }

    override fun describeContents() = 0

    data class NotificationItem(
            @SerializedName("i")
            private var itemId: Int?,
            @SerializedName("t")
            var title: String?,
            @SerializedName("c")
            var content: String?,
            @SerializedName("d")
            var description: String?,
            @SerializedName("y")
            var kind: Int?
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeValue(itemId)
            writeString(title)
            writeString(content)
            writeString(description)
            writeValue(kind)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotificationItem> = NotificationItemCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationInfo> = object : Parcelable.Creator<NotificationInfo> {
            override fun createFromParcel(source: Parcel): NotificationInfo = NotificationInfo(source)
            override fun newArray(size: Int): Array<NotificationInfo?> = arrayOfNulls(size)
        }
    }
}
