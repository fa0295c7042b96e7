/*
 * Gson-mapped reply to a file upload, reading code into errno and msg into message.
 */
package app.feedback.model

import app.network.NetworkStateListener

data class FeedbackFileResponse(
    @com.google.gson.annotations.SerializedName("code") var errno: Int = 0,
    @com.google.gson.annotations.SerializedName("msg") var message: String? = null
) : NetworkStateListener {

    fun isSuccess(): Boolean {
        return this.errno == 200
    }
}
