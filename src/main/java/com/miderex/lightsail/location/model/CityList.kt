/*
 * Models the city list response: an errno code plus a list of cities that name their servers only
 * by id. It also holds the shared table that maps lowercase country codes to bundled flag
 * drawables. Cities are Parcelable, compared by id and name, and build their flag from the base
 * image URL cached on the Firebase repository singleton. The combined city and servers model does
 * this the same way and reads the same table.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.proxy.util.AppUtils
import app.remote.firebase.FirebaseRepository
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper
import java.util.Locale
import lightsail.vpn.free.proxy.unblock.R

@Keep
data class CityList (@SerializedName("e") override var errno: Int,
                     @SerializedName("dist") var data: MutableList<City>?)
    :Wrapper {
    companion object {
        /**
         * Keys must stay lowercase two-letter codes because both flag lookups lowercase the
         * abbreviation with Locale.ENGLISH before reading this mutable map. A code with no entry,
         * such as "br", gives a null drawable id and leaves only the URL.
         */
        @JvmField
        val flagsDrawableIds = hashMapOf(
                "us" to R.drawable.ic_flag_america
                , "ad" to R.drawable.ic_flag_andorra
                , "am" to R.drawable.ic_flag_armenia
                , "au" to R.drawable.ic_flag_australia
                , "at" to R.drawable.ic_flag_austria
                , "ca" to R.drawable.ic_flag_canada
                , "dk" to R.drawable.ic_flag_denmark
                , "ee" to R.drawable.ic_flag_esonia
                , "fi" to R.drawable.ic_flag_finland
                , "fr" to R.drawable.ic_flag_france
                , "de" to R.drawable.ic_flag_germany
                , "hu" to R.drawable.ic_flag_hungary
                , "is" to R.drawable.ic_flag_iceland
                , "in" to R.drawable.ic_flag_india
                , "ie" to R.drawable.ic_flag_ireland
                , "it" to R.drawable.ic_flag_italy
                , "jp" to R.drawable.ic_flag_japan
                , "nl" to R.drawable.ic_flag_netherlands
                , "no" to R.drawable.ic_flag_norway
                , "pl" to R.drawable.ic_flag_poland
                , "pt" to R.drawable.ic_flag_portugal
                , "ru" to R.drawable.ic_flag_russia
                , "sg" to R.drawable.ic_flag_singapore
                , "es" to R.drawable.ic_flag_spain
                , "se" to R.drawable.ic_flag_sweden
                , "tr" to R.drawable.ic_flag_turkey
                , "gb" to R.drawable.ic_flag_uk
                , "ua" to R.drawable.ic_flag_ukraine
        )
    }


    /**
     * Unlike the combined model, this entry stores server ids rather than server objects.
     */
    @Keep
    data class City(@SerializedName("cid") var cityId: Int,
                    @SerializedName("vids") var serverIds: MutableList<Int>?,
                    @SerializedName("cty") var cityName: String?,
                    @SerializedName("crty") var nation: String?,
                    @SerializedName("abrv") var abbreviation: String?,
                    @SerializedName("sp") var speedTestFilePath: MutableList<String>?
    ) :Parcelable {
        companion object {
            /**
             * Exposed as a static field so the Parcelable framework can find it.
             */
            @JvmField
            val CREATOR =  object : Parcelable.Creator<City> {
                override fun createFromParcel(source: Parcel) : City = City(source)
                override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the Parcel constructor, which reads in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(cityId)
            dest.writeList(serverIds)
            dest.writeString(cityName)
            dest.writeString(nation)
            dest.writeString(abbreviation)
            dest.writeList(speedTestFilePath)
        }

        /**
         * Both lists are rebuilt as new mutable lists, so serverIds and speedTestFilePath come
         * back non-null even when null was written.
         */
        constructor(source : Parcel) : this(
                source.readInt(),
                mutableListOf<Int>().apply { source.readList(this, Int::class.java.classLoader) },
                source.readString(),
                source.readString(),
                source.readString(),
                mutableListOf<String>().apply { source.readList(this, String::class.java.classLoader) }
        )

        /**
         * Two cities are equal when their id and name match, whatever their server ids or nation.
         * hashCode mixes the same two fields, so for example id 5 with a null name gives 31 * 5 +
         * 0 = 155.
         */
        override fun equals(other: Any?) : Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as City

            if (cityId != other.cityId) return false
            if (cityName != other.cityName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cityId
            result = 31 * result + (cityName?.hashCode() ?: 0)
            return result
        }

        /**
         * This shares the cached base URL with the combined model, so whichever class runs first
         * fills the cache for both. For example, "de" gives the base URL + "de.png" plus
         * ic_flag_germany.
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
            } to flagsDrawableIds[abbreviation?.lowercase(Locale.ENGLISH)]
        }

        /**
         * The flag part of the text comes from getFlag, so printing a city can trigger the base
         * URL lookup.
         */
        override fun toString(): String {
            return "City(cityId=$cityId, serverIds=$serverIds, cityName=$cityName, nation=$nation, abbreviation=$abbreviation, flag=${with(AppUtils) {
                getFlag().getValueOrDefault()
            }}, speedTestFilePath=$speedTestFilePath)"
        }

    }

    /**
     * Compares errno, then the city lists element by element through City.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityList) return false

        if (errno != other.errno) return false
        if (data != other.data) return false

        return true
    }

    /**
     * The hash follows the same two fields as equals.
     */
    override fun hashCode(): Int {
        var result = errno
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityList(errno=$errno, data=$data)"
    }

}
