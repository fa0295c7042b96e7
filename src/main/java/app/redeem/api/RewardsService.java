/*
 * Retrofit suspend API for promo codes: verifyPromoCode sends m and the code as query c to
 * /promo/verify, and fetchRewards sends m to /promo/rewards. Both return the parsed body directly,
 * so a non-2xx reply surfaces as an HttpException.
 */
package app.redeem.api;

import com.miderex.lightsail.activities.model.RewardedRecord;
import com.miderex.lightsail.activities.model.RewardedResult;


import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface RewardsService {
    @GET("/promo/verify")
    Object verifyPromoCode(@Query("m") String m, @Query("c") String promoCode, Continuation<? super RewardedResult> continuation);

    @GET("/promo/rewards")
    Object fetchRewards(@Query("m") String m, Continuation<? super RewardedRecord> continuation);
}
