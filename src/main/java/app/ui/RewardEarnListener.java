/*
 * When the user earns a reward, logs a reward_earn event with source 3. It then creates a
 * RewardedOkFragment and passes it the owner's fragment manager and the tag RewardedOkFragment2.
 */
package app.ui;

import android.os.Bundle;

import app.ads.RewardedAdAdapter2;
import app.analysis.AnalyticsLogger;
import app.ads.fragment.RewardedOkFragment;

import com.google.android.gms.ads.rewarded.RewardItem;

import e0.v.c.j;

public final class RewardEarnListener extends RewardedAdAdapter2 {
  public final BaseActivity owner;

  public RewardEarnListener(BaseActivity baseActivity) {
    this.owner = baseActivity;
  }

  @Override
  public void onUserEarnedReward(RewardItem rewardItem) {
    j.e(rewardItem, "var1");
    Bundle bundle = new Bundle();
    bundle.putInt("source", 3);
    AnalyticsLogger.INSTANCE.logBundleEvent("reward_earn", bundle);

    // The event is logged before the fragment is built, so it is recorded even if building the
    // fragment throws.
    RewardedOkFragment.Factory.create$default(RewardedOkFragment.COMPANION, 60, false, null, null, 12).C0(this.owner.getSupportFragmentManager(), "RewardedOkFragment2");
  }
}
