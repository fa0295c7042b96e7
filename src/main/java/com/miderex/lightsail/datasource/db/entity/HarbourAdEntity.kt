/*
 * Describes an ad configuration payload that Gson fills from the keys named in @SerializedName and
 * that the HarbourAd table stores. Each entity holds a list of AdCreative items plus collections
 * of IDs. Every property is nullable with a null default, so any key missing from the JSON stays
 * null.
 */
package com.miderex.lightsail.datasource.db.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentLinkedQueue

@Keep
data class HarbourAdEntity (
    var type: Int? = null,
    @field:SerializedName("e") var errorCode: Int? = null,
    @field:SerializedName("cids") var creativeIds: ConcurrentLinkedQueue<Int>? = null,
    @field:SerializedName("upin") var updateInterval: Long? = null,
    @field:SerializedName("creative") var creative:List<AdCreative>? = null,
    var loadCreativeIds:ArrayList<Int>? = null
){
    /**
     * All properties are val, so a parsed creative can only be changed by making a copy().
     */
    @Keep
    data class AdCreative(
        @field:SerializedName("cid") val adId: Int? = null,
        @field:SerializedName("crid") val adResourceId: Int? = null,
        @field:SerializedName("ctype") val adResourceType: Int? = null,
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("desc") val desc: String? = null,
        @field:SerializedName("logo") val logo: String? = null,
        @field:SerializedName("bgurl") val backgroundUrl: String? = null,
        @field:SerializedName("bttxt") val buttonText: String? = null,
        @field:SerializedName("ttype") val targetActionType: Int? = null,
        @field:SerializedName("turl") val targetUrl: String? = null,
        @field:SerializedName("tpackage") val targetPackage: String? = null,
        @field:SerializedName("tsource") val targetSource: String? = null,
    )

}
