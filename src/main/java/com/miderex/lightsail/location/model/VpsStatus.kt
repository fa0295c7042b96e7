/*
 * Gson-mapped reply that lists per-server status entries under short JSON keys, with its error
 * number exposed through Wrapper.
 */
package com.miderex.lightsail.location.model

import androidx.annotation.Keep

import com.miderex.lightsail.datasource.net.Wrapper

import com.google.gson.annotations.SerializedName

@Keep
data class VpsStatus(@SerializedName("e") override var errno: Int, @SerializedName("vids") var vids: List<OneVpsStatus>) : Wrapper {

    @Keep
    data class OneVpsStatus(
        @SerializedName("v") var vid: Int,
        @SerializedName("a") var available: Int,
        @SerializedName("s") var status: Int
    ) {

        /**
         * Equality and hashCode use only vid, so two entries with the same vid but different
         * available or status values are equal, and a set keeps only one of them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }
            return vid == (other as OneVpsStatus).vid
        }

        override fun hashCode(): Int {
            return vid
        }
    }
}
