package com.miderex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Proxy : Parcelable {

    /**
     * The SerializedName keys are the JSON field names Gson maps. Renaming a Kotlin property is
     * safe, but changing a key breaks parsing.
     */
    @SerializedName("server") val host: String?
    @SerializedName("password") val password: String?
    @SerializedName("server_port") val port: Int
    @SerializedName("method") val method: String?
    @SerializedName("idle") val idle: Boolean
    @SerializedName("limited") val limited: Boolean
    var cityName: String?
    var cityFlag: Pair<String?, Int>?
    var isPremium: Boolean
    /**
     * enabled and autoDetect are always false. They are not parceled and not part of equals or
     * hashCode, so those stay consistent.
     */
    val enabled = false
    val autoDetect = false

    /** The name shown for this proxy: its city, else its host. */
    val displayName: String? get() = cityName ?: host

    /**
     * Options of the local proxy process (extra "-O" flag, the two plugins and their options, the
     * pretended header). The server list does not carry them, so a proxy starts without them.
     */
    @JvmField var extraOption = false
    @JvmField var usePluginFf = false
    @JvmField var pluginFfOptions: String? = null
    @JvmField var usePluginVv = false
    @JvmField var pluginVvOptions: String? = null
    @JvmField var pretendHeader = false

    /** Where the server stands (country, city and server ids), as the connection logs report it; country is parceled. */
    @JvmField var country: String? = null
    @JvmField var cityId = 0
    @JvmField var vpsId = 0

    /**
     * The city the proxy stands for, under the names SingleProxyLoader sets: the city's
     * abbreviation is the name it is shown by (as AllProxiesAsyncCoroutine keeps it in cityName),
     * flag the city's flag, serverId the server's id (vpsId).
     */
    var abbreviation: String?
        get() = cityName
        set(value) { cityName = value }
    var flag: Pair<String, Int?>?
        get() = cityFlag?.let { Pair(it.first.orEmpty(), it.second) }
        set(value) { cityFlag = value?.let { Pair(it.first, it.second ?: 0) } }
    var serverId: Int
        get() = vpsId
        set(value) { vpsId = value }

    /** Pings of this proxy go unlogged (TestPingRepository.runPing); the server list does not carry it. */
    @JvmField var skipPingLog = false

    /**
     * What a QoS probe (VpnServiceStub.updateProxies) reports: the proxy goes by its server address;
     * protocol, priority and level ride along into its ProxyQos. A hidden proxy is probed only for the
     * new ads server and is left out of the result. Parceled after isPremium, with country.
     */
    val id: String? get() = host
    @JvmField var protocol: String? = null
    @JvmField var priority = 0
    @JvmField var level = 0
    @JvmField var isHidden = false

    /** The server address the logs report as its ip. */
    fun ip() = host
    fun ipAddress() = host

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any added field must go in the
     * same position in both.
     */
    constructor(parcel: Parcel) {
        host = parcel.readString()
        password = parcel.readString()
        port = parcel.readInt()
        method = parcel.readString()
        // Booleans travel as ints. Only 1 reads back as true, so writeToParcel must keep writing 1
        // and 0.
        idle = parcel.readInt() == 1
        limited = parcel.readInt() == 1
        cityName = parcel.readString()
        cityFlag = parcel.readSerializable() as Pair<String?, Int>?
        isPremium = parcel.readInt() == 1
        country = parcel.readString()
        protocol = parcel.readString()
        priority = parcel.readInt()
        level = parcel.readInt()
        isHidden = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(password)
        parcel.writeInt(port)
        parcel.writeString(method)
        parcel.writeInt(if (idle) 1 else 0)
        parcel.writeInt(if (limited) 1 else 0)
        parcel.writeString(cityName)
        // Kotlin Pair is Serializable, so the whole pair, including a null first element,
        // survives. A null cityFlag reads back as null.
        parcel.writeSerializable(cityFlag)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(protocol)
        parcel.writeInt(priority)
        parcel.writeInt(level)
        parcel.writeInt(if (isHidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same nine fields that hashCode mixes. Both must change together, or equal
     * proxies could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Proxy) return false

        if (host != other.host) return false
        if (password != other.password) return false
        if (port != other.port) return false
        if (method != other.method) return false
        if (idle != other.idle) return false
        if (limited != other.limited) return false
        if (cityName != other.cityName) return false
        if (cityFlag != other.cityFlag) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    override fun hashCode(): Int {
        var result = host?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + port
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (if (idle) 1 else 0)
        result = 31 * result + (if (limited) 1 else 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (cityFlag?.hashCode() ?: 0)
        result = 31 * result + (if (isPremium) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Proxy(host=$host, pass=$password, port=$port, method=$method, idle=$idle, limited=$limited, cityName=$cityName, cityFlag=$cityFlag, isPremium=$isPremium)"
    }

    companion object CREATOR : Parcelable.Creator<Proxy> {
        override fun createFromParcel(parcel: Parcel): Proxy {
            return Proxy(parcel)
        }

        override fun newArray(size: Int): Array<Proxy?> {
            return arrayOfNulls(size)
        }
    }
}
