/*
 * Wraps a server list response parsed by Gson, with the errno code the Wrapper interface requires
 * and a nullable list of Server entries. Each Server is Parcelable so it can travel inside
 * CityWithOneServerVo, and its equality and hashing rest on serverId alone.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class ServersList(
    @SerializedName("e") override var errno: Int,
    @SerializedName("sl") var data: List<Server>?
) : Wrapper {
  @Keep
  data class Server(
      @SerializedName("id") var serverId: Int,
      @SerializedName("conf") var config: String?,
      @SerializedName("204") var link: String?,
      @SerializedName("ss") var rating: String?
  ) : Parcelable {
    /**
     * Neither parceled nor compared in equals, so it resets to false when a Server is rebuilt from
     * a Parcel.
     */
    var unavailable: Boolean = false

    /**
     * Reads in the same order writeToParcel writes: id, config, link, then rating.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest) {
        writeInt(serverId)
        writeString(config)
        writeString(link)
        writeString(rating)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Server> = object : Parcelable.Creator<Server> {
        override fun createFromParcel(source: Parcel): Server = Server(source)
        override fun newArray(size: Int): Array<Server?> = arrayOfNulls(size)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != Server::class.java) return false

      other as Server

      // Servers with the same id are equal even when config, link, rating or unavailable differ;
      // hashCode returns that id so the two agree.
      return serverId == other.serverId
    }

    override fun hashCode(): Int {
      return serverId
    }

    override fun toString(): String {
      return "Server(serverId=$serverId, config=$config, link=$link, rating=$rating, unavailable=$unavailable)"
    }

  }

}
