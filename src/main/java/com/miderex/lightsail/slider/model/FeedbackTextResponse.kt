/*
 * Reply to feedback text, mapping "code", "msg" and "taskid"; the task id and message may be
 * absent.
 */
package com.miderex.lightsail.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper

@Keep
data class FeedbackTextResponse(
        @field:SerializedName("code")
        override var errno: Int,

        @field:SerializedName("msg")
        var message: String? = null,

        @field:SerializedName("taskid")
        var taskId: String? = null) : Wrapper{
    /**
     * Only code 200 counts as success; any other code, including 0, fails.
     */
    fun isSuccessful(): Boolean = errno == 200
}
