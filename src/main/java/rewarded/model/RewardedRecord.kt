/*
 * Gson-mapped reward history response: an error code where 0 means success, plus a nullable list
 * of records. Each record's derived properties turn reward type codes and timestamps into display
 * strings and fall back to "no data".
 */
package rewarded.model

import app.network.NetworkStateListener
import com.google.gson.annotations.SerializedName

data class RewardedRecord(

    @SerializedName("e") val errno: Int,
    @SerializedName("rws") val records: List<RewardedRecord.Record>?

) : NetworkStateListener {
    val isSuccess get() = errno == 0

    data class Record(

        @SerializedName("t") val recordTime: String?,
        @SerializedName("eff") val awardStartTime: String?,
        @SerializedName("epi") val awardEndTime: String?,
        @SerializedName("rt") val rewardType: Int?,
        @SerializedName("rw") val rewardValue: Int?,
        @SerializedName("ds") val rewardDesc: String?

    ) {
        val rewardText: String
            get() {
                return when (rewardType) {
                    // Types 100 and 200 both read as ad-free days; for example, rewardValue 7
                    // gives "7 days without ads".
                    100, 200 -> "$rewardValue days without ads"
                    else -> "no data"
                }
            }
        val actionText: String
            get() {
                return when (rewardType) {
                    100 -> "Invitation Accepted"
                    200 -> "Invite Friends"
                    else -> "no data"
                }
            }
        val recordDate: String
            get() {
                // Keeps the text before the first space, so a date-time string yields only its
                // date part; a string with no space is returned whole.
                return recordTime?.substringBefore(" ") ?: "no data"
            }

        companion object {
            /**
             * All fields are null, so all three display properties give "no data", which the
             * adapter checks to style the placeholder row.
             */
            val EMPTY = Record(null, null, null, null, null, null)
        }
    }
}
