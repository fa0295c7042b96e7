package app.feedback.model

import app.network.NetworkStateListener

data class FeedbackFileResponse(
    @w0.e.d.l0.c("code") var errno: Int = 0,
    @w0.e.d.l0.c("msg") var message: String? = null
) : NetworkStateListener {

    /**
     * Only a code of exactly 200 counts; the default 0 fails.
     */
    fun isSuccess(): Boolean {
        return this.errno == 200
    }
}
