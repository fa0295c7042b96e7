/*
 * Writes each remaining-time value into tv_time_remain_content of RewardedOkFragment, formatted by
 * AppUtils.formatHms.
 */
package app.ads.fragment;

import android.view.View;
import android.widget.TextView;

import app.proxy.util.AppUtils;

import androidx.lifecycle.Observer;

import lightsail.vpn.free.proxy.unblock.R;

public final class TimeRemainObserver implements Observer<Long> {
    public final RewardedOkFragment fragment;

    @Override
    public final void onChanged(Long l) {
        RewardedOkFragment rewardedOkFragment = this.fragment;
        View view = rewardedOkFragment.M;
        // Requires M to be non-null and the emitted value to be non-null. Otherwise the setText
        // line throws.
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_time_remain_content));
        AppUtils appUtils = AppUtils.instance;
        textView.setText(appUtils.formatHms(l.longValue()));
    }

    public TimeRemainObserver(RewardedOkFragment fragment) {
        this.fragment = fragment;
    }
}
