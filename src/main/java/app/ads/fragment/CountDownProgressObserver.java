/*
 * Reacts to each change of a Boolean LiveData on RewardedOkFragment by animating the fragment's
 * CountDownBar. The emitted value itself is ignored. Each change looks up the bar in the
 * fragment's view and launches countDownAddProgress with the fragment's premiumServerCount.
 */
package app.ads.fragment;

import android.view.View;

import app.ads.CoroutineUtils;
import app.widget.anim.CountDownAddProgressCoroutineKt;

import androidx.lifecycle.Observer;

import com.miderex.lightsail.widget.CountDownBar;

import lightsail.vpn.free.proxy.unblock.R;

import unnamed.AnimatorNoOpAction;

public final class CountDownProgressObserver implements Observer<Boolean> {
    public final RewardedOkFragment fragment;

    @Override
    public final void onChanged(Boolean b) {
        RewardedOkFragment rewardedOkFragment = this.fragment;
        View view = rewardedOkFragment.M;
        // When M is null the lookup yields null, and no animation is launched.
        CountDownBar countDownBar = (CountDownBar) (view == null ? null : view.findViewById(R.id.cdb_progress));
        if (countDownBar != null) {
            Integer num = rewardedOkFragment.premiumServerCount;
            // A null premiumServerCount is passed to the animation as 0.
            int progress = num == null ? 0 : num.intValue();
            AnimatorNoOpAction animatorNoOpAction = AnimatorNoOpAction.ALTERNATE_INSTANCE;
            CoroutineUtils.launch(countDownBar, null, 0, (scope, continuation) -> CountDownAddProgressCoroutineKt.countDownAddProgress(countDownBar, progress, animatorNoOpAction, continuation), 3, null);
        }
    }

    public CountDownProgressObserver(RewardedOkFragment fragment) {
        this.fragment = fragment;
    }
}
