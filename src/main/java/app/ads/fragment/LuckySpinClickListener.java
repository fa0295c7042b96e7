/*
 * On a click, opens LuckySpinActivity with autoSpin set, logs a lottery event through
 * AnalyticsLogger, and then calls the fragment's x0 if the fragment is still added.
 */
package app.ads.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;

public final class LuckySpinClickListener implements View.OnClickListener {
    public final WatchVideoAdsFragment fragment;

    @Override
    public final void onClick(View view) {
        WatchVideoAdsFragment watchVideoAdsFragment = this.fragment;
        Activity activity = watchVideoAdsFragment.f();
        // Without an activity no intent is started, but the event is still logged and x0 is still
        // considered.
        if (activity != null) {
            Intent intent = new Intent(watchVideoAdsFragment.f(), LuckySpinActivity.class);
            intent.putExtra("autoSpin", true);
            activity.startActivity(intent);
        }
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putInt("source", 4);
        analyticsLogger.logBundleEvent("lottery", bundle);
        // This check comes after the activity launch, so the new activity starts even when x0 is
        // skipped.
        if (watchVideoAdsFragment.isAdded()) {
            watchVideoAdsFragment.x0();
        }
    }

    public LuckySpinClickListener(WatchVideoAdsFragment fragment) {
        this.fragment = fragment;
    }
}
