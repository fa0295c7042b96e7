/*
 * On click, builds an explicit Intent for RewardedRecordActivity from the EnterCodeFragment and
 * passes it to v0. Unlike OpenShareListener, it does not check for a missing context first.
 */
package app.feedback.battery;

import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.activities.ui.activity.RewardedRecordActivity;
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment;

public final class OpenRewardedRecordListener implements View.OnClickListener {
    public final EnterCodeFragment fragment;

    public OpenRewardedRecordListener(EnterCodeFragment enterCodeFragment) {
        super();
        fragment = enterCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        b0.n.b.v fragment = this.fragment;
        int defaultIndex = EnterCodeFragment.DEFAULT_INDEX;
        e0.v.c.j.e(fragment, "this$0");
        fragment.v0(new Intent(fragment.i(), RewardedRecordActivity.class));
    }
}
