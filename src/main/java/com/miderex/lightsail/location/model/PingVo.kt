/*
 * Gson-parsed ping reply in which status 1 means available and group 1 means premium; any other
 * value reads as false.
 */
package com.miderex.lightsail.location.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PingVo(
    @SerializedName("status") var status: Int,
    @SerializedName("group") var group: Int
) {
    fun isAvailable() = status == 1

    fun isPremium() = group == 1
}
