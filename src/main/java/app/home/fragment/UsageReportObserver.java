/*
 * An observer that opens UsageActivity whenever a usage report arrives, passing the report in the
 * intent under the disconnect-usage-report key.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.content.Intent;

import com.miderex.lightsail.home.ui.activity.UsageActivity;
import com.miderex.lightsail.location.model.UsageReport;
import androidx.lifecycle.Observer;

public final class UsageReportObserver implements Observer {
    public final HomeFragment fragment;

    public UsageReportObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = this.fragment;
        UsageReport it = (UsageReport) value;
        // A null value is ignored, so resetting the observed report to null never opens the
        // screen.
        if (it != null) {
            // requireContext throws when the fragment is not attached to a context.
            Context requireContext = fragment.requireContext();
            Intent intent = new Intent(requireContext, UsageActivity.class);
            intent.putExtra("com.miderex.core.KEY_DISCONNECT_USAGE_REPORT", it);
            requireContext.startActivity(intent);
        }
    }
}
