/*
 * Refresh button handler for the location list: it restarts the InitViewCoroutine load and logs a
 * location_refresh_list count.
 */
package app.location.activity.coroutine;

import android.view.View;

import b0.i.b.k;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

import kotlinx.coroutines.Job;

public final class RefreshListClickListener implements View.OnClickListener {

    public final LocationActivity activity;

    public RefreshListClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        LocationActivity this$0 = this.activity;
        int i = LocationActivity.defaultPageIndex;
        Job job = this$0.loadJob;
        // A previous job is handed to CoroutineUtils.cancel before the field is overwritten, so an
        // older job is not simply dropped from loadJob without a cancel request.
        if (job != null) {
            CoroutineUtils.cancel(job, null, 1, null);
        }
        this$0.loadJob = CoroutineUtils.launch(k.J(this$0.getViewModel()), null, 0, new InitViewCoroutine(this$0, null), 3, null);
        AnalyticsLogger.INSTANCE.logCount("location_refresh_list");
    }
}
