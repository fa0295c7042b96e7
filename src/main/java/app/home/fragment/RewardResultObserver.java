/*
 * Observer for a reward result, which acts only while resumed is false. For a result of 0 it shows
 * RewardedFailFragment. For anything else, including null, it shows RewardedOkFragment carrying
 * the value.
 */
package app.home.fragment;

import app.ads.fragment.RewardedFailFragment;
import app.ads.fragment.RewardedOkFragment;
import androidx.lifecycle.Observer;

public final class RewardResultObserver implements Observer {
    public final LuckyFragment fragment;

    public RewardResultObserver(LuckyFragment luckyFragment) {
        this.fragment = luckyFragment;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        LuckyFragment luckyFragment = this.fragment;
        Integer result = (Integer) obj;
        LuckyFragment luckyFragment2 = LuckyFragment.instance;
        e0.v.c.j.e(luckyFragment, "this$0");
        // While resumed is true the emission is ignored and is not kept for later.
        if (!luckyFragment.resumed.get()) {
            androidx.fragment.app.FragmentManager fragmentManager = luckyFragment.h();
            // For example, null or 5 lead to the ok dialog; only 0 leads to the fail dialog.
            if (result == null || result.intValue() != 0) {
                RewardedOkFragment.Factory.create$default(RewardedOkFragment.COMPANION, result, false, null, null, 14).C0(fragmentManager, "RewardedOkFragment2");
            } else {
                RewardedFailFragment emptyInstance = RewardedFailFragment.EMPTY_INSTANCE;
                new RewardedFailFragment().C0(fragmentManager, "RewardedFailFragment2");
            }
        }
    }
}
