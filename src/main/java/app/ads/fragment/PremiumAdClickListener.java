/*
 * Premium-ad button handler. In this order, it logs premium_click_ad, switches
 * WatchVideoAdsFragment to state 1, asks AdsRepository to reload its ad config, and starts the
 * fragment's countdown.
 */
package app.ads.fragment;

import android.view.View;

import app.ads.AdsRepository;
import app.analysis.AnalyticsLogger;

public final class PremiumAdClickListener implements View.OnClickListener {
    public final WatchVideoAdsFragment fragment;

    @Override
    public final void onClick(View view) {
        WatchVideoAdsFragment watchVideoAdsFragment = this.fragment;
        // This count is the only step that WatchAdClickListener does not also take.
        AnalyticsLogger.INSTANCE.logCount("premium_click_ad");
        watchVideoAdsFragment.updateState(1);
        AdsRepository.Companion.getInstance().reloadAdConfig();
        watchVideoAdsFragment.startCountDown();
    }

    public PremiumAdClickListener(WatchVideoAdsFragment fragment) {
        this.fragment = fragment;
    }
}
