/*
 * On a click of the dialog button, logs reward_watch with no bundle. It then asks the shared
 * AdsRepository to show the unlock-premium-server rewarded ad, with the owner as activity and the
 * owner's own callback.
 */
package app.ui;

import app.analysis.AnalyticsLogger;
import app.ads.AdsRepository;
import app.home.fragment.CustomDialogFragment;

public final class RewardWatchClickListener implements CustomDialogFragment.ClickListener {
  public final BaseActivity owner;

  public RewardWatchClickListener(BaseActivity baseActivity) {
    this.owner = baseActivity;
  }

  @Override
  public void onClick() {
    AnalyticsLogger.INSTANCE.logBundleEvent("reward_watch", null);
    AdsRepository.Companion.getInstance().showUnlockPremiumServerRewardedAd(this.owner, this.owner.getMyCallback());
  }
}
