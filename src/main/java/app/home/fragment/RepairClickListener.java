/*
 * Click handler for the home repair action that opens CheckConnectionActivity from the fragment's
 * activity, building the intent with the captured view's context, and then logs a home_repair
 * event.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miderex.lightsail.home.ui.activity.CheckConnectionActivity;
import app.analysis.AnalyticsLogger;

public final class RepairClickListener
implements View.OnClickListener {

    public final HomeFragment fragment;
    public final View view;

    public RepairClickListener(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        HomeFragment homeFragment = this.fragment;
        View rootView = this.view;
        Activity activity = homeFragment.getActivity();
        // A detached fragment has no activity, so nothing opens, but the event below is still
        // logged.
        if (activity != null) {
            Intent intent = new Intent(rootView.getContext(), CheckConnectionActivity.class);
            activity.startActivity(intent);
        }

        AnalyticsLogger.INSTANCE.logBundleEvent("home_repair", null);
    }
}
