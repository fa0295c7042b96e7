/*
 * Checks a promo code against the rewards API, sending it together with the encoded device
 * parameters and suspending until the API answers.
 */
package app.invite

import com.miderex.lightsail.activities.model.RewardedResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun ApiVerifyPromoCodeCoroutine(
    repository: RedeemRewardedRepository,
    promoCode: String
): RewardedResult? {
    val m = repository.encodeDeviceParams()
    // verifyPromoCode may return a result directly or suspend and resume the continuation later.
    return suspendCoroutineUninterceptedOrReturn { repository.api.verifyPromoCode(m, promoCode, it) }
}
