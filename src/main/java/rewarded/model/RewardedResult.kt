/*
 * Gson-mapped result of a reward redemption, where errno 0 marks success, carrying the reward type
 * and value.
 */
package rewarded.model

import app.network.NetworkStateListener
import com.google.gson.annotations.SerializedName

data class RewardedResult(

    @SerializedName("e") val errno: Int,
    @SerializedName("t") val type: String?,
    @SerializedName("rw") val rewarded: Int

) : NetworkStateListener {
    val isSuccess get() = errno == 0
}
