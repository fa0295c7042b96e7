package app.ads.fragment;

import android.view.View;

public final class RewardedFailDismissListener implements View.OnClickListener {
    public final RewardedFailFragment fragment;

    @Override
    public final void onClick(View view) {
        RewardedFailFragment rewardedFailFragment = this.fragment;
        // x0 runs only while y is non-null. Otherwise the tap does nothing.
        if (rewardedFailFragment.isAdded()) {
            rewardedFailFragment.x0();
        }
    }

    public RewardedFailDismissListener(RewardedFailFragment fragment) {
        this.fragment = fragment;
    }
}
