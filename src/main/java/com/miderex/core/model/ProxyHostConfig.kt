/*
 * Carries a proxy host setup (an integer mode plus three nullable string lists: hosts, remote DNS
 * and local DNS) and moves it across Android Parcel boundaries. The secondary constructor and
 * CREATOR.createFromParcel read back exactly what writeToParcel writes, in the same order.
 * Equality compares the lists by content, so a copy rebuilt from a Parcel equals its source.
 */
package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable

class ProxyHostConfig(
        var mode: Int,
        var hostList: List<String>?,
        var remoteDnsList: List<String>?,
        var localDnsList: List<String>?,
) : Parcelable {

    /**
     * Reads mode, then hostList, remoteDnsList and localDnsList, matching the write order; a list
     * written as null comes back as null.
     */
    constructor(source: Parcel) : this(source.readInt(), source.createStringArrayList(), source.createStringArrayList(), source.createStringArrayList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mode)
        dest.writeStringList(hostList)
        dest.writeStringList(remoteDnsList)
        dest.writeStringList(localDnsList)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "ProxyHostConfig(mode=$mode, hostList=$hostList, remoteDnsList=$remoteDnsList, localDnsList=$localDnsList)"
    }

    companion object CREATOR : Parcelable.Creator<ProxyHostConfig> {
        override fun createFromParcel(source: Parcel): ProxyHostConfig {
            return ProxyHostConfig(source)
        }

        override fun newArray(size: Int): Array<ProxyHostConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyHostConfig) return false

        if (mode != other.mode) return false
        if (hostList != other.hostList) return false
        if (remoteDnsList != other.remoteDnsList) return false
        if (localDnsList != other.localDnsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode
        // Null lists add 0; for example, mode 2 with all three lists null gives 62, then 1922,
        // then 59582.
        result = 31 * result + (hostList?.hashCode() ?: 0)
        result = 31 * result + (remoteDnsList?.hashCode() ?: 0)
        result = 31 * result + (localDnsList?.hashCode() ?: 0)
        return result
    }

}
