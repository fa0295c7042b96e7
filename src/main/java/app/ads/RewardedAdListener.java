/*
 * Callbacks for a rewarded ad opening, closing, failing and granting its reward.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardedAdListener {
    void onAdClosed();

    void onAdFailed(int errorCode);

    void onAdOpened();

    void onUserEarnedReward(RewardItem rewardItem);
}
