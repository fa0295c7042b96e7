/*
 * Click handler on the location screen that opens LuckySpinActivity and then records two analytics
 * events: a count named location_lucky_spin and a lottery event whose bundle carries a source
 * value.
 */
package app.location.activity.coroutine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.home.ui.activity.LuckySpinActivity;
import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class OpenLuckySpinListener implements View.OnClickListener {

    public final LocationActivity activity;

    public OpenLuckySpinListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        LocationActivity this$0 = this.activity;
        int i = LocationActivity.defaultPageIndex;
        // Navigation is requested first; both analytics calls follow on the same click regardless
        // of what the new screen does.
        this$0.startActivity(new Intent(this$0, LuckySpinActivity.class));
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        analyticsLogger.logCount("location_lucky_spin");
        Bundle bundle = new Bundle();
        bundle.putInt("source", 2);
        analyticsLogger.logBundleEvent("lottery", bundle);
    }
}
