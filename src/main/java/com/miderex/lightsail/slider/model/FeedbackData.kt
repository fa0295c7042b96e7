/*
 * Holds a feedback form's option, email, suggestion text and picture streams keyed by string name;
 * only part of it is turned into JSON.
 */
package com.miderex.lightsail.slider.model

import androidx.annotation.Keep
import app.location.store.PremiumTimeTracker as MemoryDataProvider
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

@Keep
data class FeedbackData(
    var option: Int? = null,
    var email: String? = null,
    var suggestion: String? = null,
    var pictures: ConcurrentHashMap<String,InputStream> = ConcurrentHashMap()
){
    /**
     * Only option and suggestion go into this JSON; email and pictures are left out.
     */
    fun toSuggestionJson(): String {
        val map = hashMapOf<String, Any?>()
        map["option"] = option
        map["suggestion"] = suggestion
        return MemoryDataProvider.gson.toJson(map)
    }
}
