/*
 * Holds one city and its servers as parsed from JSON through the Gson names, and passes it between
 * Android components as a Parcelable. Besides real cities, fixed ids mark two kinds of synthetic
 * rows built by the companion: the auto entry and category titles. Recommend rows are copies of
 * real cities listed under another category. Derived values such as the rating-based decoration
 * and the flag are computed from the fields each time they are read. The flag lookup caches its
 * base image URL on the Firebase repository singleton, which the city list model uses too.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.remote.firebase.FirebaseRepository
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlin.math.round

/**
 * Combined model for server and city list.
 */
@Keep
data class CityAndServersVo(
        @SerializedName("cid") var cityId: Int,
        @SerializedName("vps", alternate = arrayOf("sl")) var serversList: MutableList<ServersList.Server>?,
        @SerializedName("cty") var cityName: String?,
        @SerializedName("crty") var nation: String?,
        @SerializedName("abrv") var abbreviation: String?,
        @SerializedName("sp") var speedTestFilePath: MutableList<String>?,
        @SerializedName("isp") var isPremium: Boolean = false
)  :Parcelable {
    /**
     * This is not a constructor field, so Gson, copy(), equality, toString and parceling all skip
     * it; when it is unset, or lost after unparceling, it reads as the nation.
     */
    var category: String? = null
        get() = field ?: nation

    val isAutoSelect: Boolean
        get() = cityId == -10298

    val isRecommend: Boolean
        get() = category == "Recommend"

    /** title model with cityId: -9876  */
    val isTitle: Boolean
        get() = cityId == -9876

    /** average server rating divided by 25, rounded  */
    val decoration: Int?
        get() = serversList
                ?.mapNotNull { it?.rating?.toDouble() }
                ?.average()?.div(25)?.let { round(it) }?.toInt()

    /** debug text with the city name and its average server rating  */
    private fun decorationRating() = "cityName:$cityName rating:" + serversList
            ?.mapNotNull { it?.rating?.toDouble() }
            ?.average()

    companion object {
        /** The "auto" entry: the city id isAutoSelect checks for; the server is picked on connect. */
        val auto: CityAndServersVo
            get() = CityAndServersVo(-10298, null, null, null, null, null)

        // The default selection is the auto entry, built as a fresh instance on every call.
        fun defaultServer(): CityAndServersVo = auto

        /** A title row (city id -9876, what isTitle checks) for the given category. */
        fun createWithCategory(category: String): CityAndServersVo =
            CityAndServersVo(-9876, null, null, null, null, null).also { it.category = category }

        /** A copy of city listed under the "Recommend" category (what isRecommend checks). */
        fun createRecommend(city: CityAndServersVo): CityAndServersVo =
            city.copy().also { it.category = "Recommend" }

        // JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
        // that name.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityAndServersVo> {
            override fun createFromParcel(source: Parcel): CityAndServersVo = CityAndServersVo(source)
            override fun newArray(size: Int): Array<CityAndServersVo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in the Parcel constructor; category is not
     * written, so it reverts to the nation after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cityId)
        dest.writeTypedList(serversList)
        dest.writeString(cityName)
        dest.writeString(nation)
        dest.writeString(abbreviation)
        dest.writeList(speedTestFilePath)
        dest.writeInt(if (isPremium) 1 else 0)
    }

    /**
     * The speed test list is rebuilt as a new mutable list, so it comes back non-null even when
     * null was written.
     */
    constructor(source : Parcel) : this(
            source.readInt(),
            source.createTypedArrayList(ServersList.Server.CREATOR),
            source.readString(),
            source.readString(),
            source.readString(),
            mutableListOf<String>().apply { source.readList(this, String::class.java.classLoader) },
            source.readInt() == 1
    )

    /**
     * Returns the remote flag image URL paired with a bundled drawable id when one exists. For
     * example, abbreviation "US" gives the base URL + "US.png" and the id of ic_flag_america,
     * while an unlisted code gives a null id.
     */
    fun getFlag(): Pair<String, Int?> {
        val repository = FirebaseRepository.getInstance()
        // base image url is cached on first use: remote value without spaces, else the default, else empty
        if (repository.baseImgUrl == null) {
            repository.baseImgUrl = repository.remoteConfig?.b("base_img_url")?.replace(" ", "")
                    ?: repository.defaultValues["base_img_url"] ?: ""
        }
        return buildString {
            append(repository.baseImgUrl!!)
            append(abbreviation)
            append(".png")
        } to CityList.flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
    }


    /**
     * Equality checks only cityId, nation and isPremium, so a Recommend copy equals its source
     * city; hashCode mixes the same three fields to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CityAndServersVo

        if (cityId != other.cityId) return false
        if (nation != other.nation) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityId
        result = 31 * result + (nation?.hashCode() ?: 0)
        result = 31 * result + isPremium.hashCode()
        return result
    }

    /**
     * Category is left out of this text.
     */
    override fun toString(): String {
        return "CityAndServersVo(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, speedTestFilePath=$speedTestFilePath, isPremium=$isPremium)"
    }

}
