package app.feedback.api

import d1.q1.g
import rewarded.model.RewardedRecord
import rewarded.model.RewardedResult

/**
 * Both requests send the same "m" value; verification adds the code.
 */
interface PromoApi {
    @d1.q1.c("/promo/verify")
    suspend fun verifyPromo(@g("m") m: String, @g("c") code: String): RewardedResult

    @d1.q1.c("/promo/rewards")
    suspend fun fetchRewards(@g("m") m: String): RewardedRecord
}
