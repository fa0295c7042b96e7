/*
 * Observer on a Boolean LiveData: when true arrives while LuckyFragment's resumed flag is false,
 * it creates a RewardedOkFragment and passes it to C0 together with the tag "RewardedOkFragment2".
 */
package app.home.fragment;

import app.ads.fragment.RewardedOkFragment;
import androidx.lifecycle.Observer;

public final class RewardedAdObserver implements Observer {
    public final LuckyFragment fragment;

    public RewardedAdObserver(LuckyFragment luckyFragment) {
        this.fragment = luckyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LuckyFragment luckyFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        LuckyFragment companion = LuckyFragment.instance;
        e0.v.c.j.e(luckyFragment, "this$0");
        // The value is unboxed directly, so this observer expects non-null values; true with the
        // resumed flag set also returns early.
        if (!bool.booleanValue() || luckyFragment.resumed.get()) {
            return;
        }
        RewardedOkFragment.Factory.create$default(RewardedOkFragment.COMPANION, 60, false, null, null, 12)
                .C0(luckyFragment.h(), "RewardedOkFragment2");
    }
}
