package app.redeem.api;

import com.miderex.lightsail.activities.model.RewardedRecord;
import com.miderex.lightsail.activities.model.RewardedResult;

import e0.s.g;

import l0.x1.f;
import l0.x1.t;

/**
 * Both calls send m under the name "m"; verification adds the code under "c".
 */
public interface RewardsService {
    @f("/promo/verify")
    Object verifyPromoCode(@t("m") String m, @t("c") String promoCode, g<? super RewardedResult> continuation);

    @f("/promo/rewards")
    Object fetchRewards(@t("m") String m, g<? super RewardedRecord> continuation);
}
