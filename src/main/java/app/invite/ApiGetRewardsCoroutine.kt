/*
 * Fetches this device's rewarded record by handing the encoded device parameters and the current
 * continuation to the rewards API.
 */
package app.invite

import com.miderex.lightsail.activities.model.RewardedRecord
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun ApiGetRewardsCoroutine(repository: RedeemRewardedRepository): RewardedRecord? {
    val m = repository.encodeDeviceParams()
    // fetchRewards either returns the record at once or suspends and resumes the continuation
    // later.
    return suspendCoroutineUninterceptedOrReturn { repository.api.fetchRewards(m, it) }
}
