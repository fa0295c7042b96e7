/*
 * Watch-ad button handler for WatchVideoAdsFragment. It sets state 1, reloads the AdsRepository ad
 * config, then starts the countdown: the same steps as PremiumAdClickListener, without the
 * analytics count.
 */
package app.ads.fragment;

import android.view.View;

import app.ads.AdsRepository;

public final class WatchAdClickListener implements View.OnClickListener {
    public final WatchVideoAdsFragment fragment;

    @Override
    public final void onClick(View view) {
        WatchVideoAdsFragment watchVideoAdsFragment = this.fragment;
        watchVideoAdsFragment.updateState(1);
        AdsRepository.Companion.getInstance().reloadAdConfig();
        watchVideoAdsFragment.startCountDown();
    }

    public WatchAdClickListener(WatchVideoAdsFragment fragment) {
        this.fragment = fragment;
    }
}
