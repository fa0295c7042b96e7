/*
 * Retrofit GET calls on the promo paths: one verifies a code for m, the other fetches the reward
 * record for m.
 */
package app.feedback.api

import retrofit2.http.Query
import rewarded.model.RewardedRecord
import rewarded.model.RewardedResult

interface PromoApi {
    @retrofit2.http.GET("/promo/verify")
    suspend fun verifyPromo(@Query("m") m: String, @Query("c") code: String): RewardedResult

    @retrofit2.http.GET("/promo/rewards")
    suspend fun fetchRewards(@Query("m") m: String): RewardedRecord
}
