/*
 * Reply to a feedback file upload: the JSON "code" fills errno and "msg" fills message.
 */
package com.miderex.lightsail.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class FeedbackFileResponse(
        @field:SerializedName("code")
        override var errno: Int,

        @field:SerializedName("msg")
        var message: String? = null) : Wrapper{
    /**
     * Success means code 200 exactly.
     */
    fun isSuccessful(): Boolean = errno == 200
}
