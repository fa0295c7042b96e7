/*
 * Click callback for the countdown popup dialog: it opens the lucky spin on the captured
 * HomeFragment, then records a plain count and a "lottery" event through AnalyticsLogger.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.os.Bundle;

import app.analysis.AnalyticsLogger;

public final class CountdownPopupClickListener implements CustomDialogFragment.ClickListener {
    public final HomeFragment fragment;

    public CountdownPopupClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClick() {
        HomeFragment homeFragment = this.fragment;
        float videoNativeAdOffset = HomeFragment.videoNativeAdOffset;
        // The spin is opened before anything is logged, so both analytics calls run after the
        // screen change has been requested.
        homeFragment.openLuckySpin(true);
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        analyticsLogger.logCount("click_countdown_popup popup");
        Bundle bundle = new Bundle();
        // The "lottery" bundle carries source 5, while the count above is logged under its own
        // event name.
        bundle.putInt("source", 5);
        analyticsLogger.logBundleEvent("lottery", bundle);
    }
}
