/*
 * Pairs a city id and vps id with success and delay values, serialized by Gson under the keys cid,
 * vid, s and d.
 */
package com.miderex.lightsail.analysis.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LogPingModel(
    @SerializedName("cid")
    var cityId: Int,
    @SerializedName("vid")
    var vpsId: Int,
    @SerializedName("s")
    var success: Int,
    @SerializedName("d")
    var delay: Int
)
