/*
 * Holds an invitation reply read from short JSON keys and decides whether ad-free time remains.
 * The remaining time comes from the rm value in seconds, clamped at zero and rounded up to whole
 * days.
 */
package com.miderex.lightsail.slider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miderex.lightsail.datasource.net.Wrapper
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

@Keep
data class InvitationInfo(
        @field:SerializedName("e")
        override var errno: Int,

        @field:SerializedName("ic")
        var invitationCode: String,

        @field:SerializedName("iv")
        var invitees: Int = 0,

        @field:SerializedName("rw")
        var rewardAdsFreeDays: Int? = null,

        @field:SerializedName("rm")
        var leftOverAdsFreeDays: Long? = null
) : Wrapper {
    private var startTimeStamp: Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis

    private val noAdsLeftOverDays: Int
        get() = ceil(nowLeftOverDays / 86_400.0).toInt()

    private fun noAdsLeftOverDaysMessage(days: Int): String {
        return "now no ads left over time is=$days (days)"
    }

    private val nowLeftOverDays: Long
        get() {
            val elapsedSeconds = ((Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis - startTimeStamp) / 1000).let {
                if (it > 0) {
                    it
                } else 0L
            }
            // A missing rm value yields zero remaining seconds.
            val remainingSeconds = leftOverAdsFreeDays ?: (elapsedSeconds - elapsedSeconds)
            // A negative rm value is clamped to 0.
            return if (remainingSeconds >= 0) {
                remainingSeconds
            } else 0
        }

    /**
     * Success here is errno 0, unlike the feedback replies.
     */
    fun isSuccess(): Boolean = errno == 0

    fun showNoAds(): Boolean {
        // True whenever at least one second remains, since any positive count rounds up to a day.
        return (run { noAdsLeftOverDays }) >= 1
    }
}
