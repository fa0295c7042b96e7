/*
 * Handles taps on the home screen's notification icon. While the view model is connecting or
 * boosting, it shows a toast instead. The shared Jobs.job slot keeps such a toast coroutine from
 * starting while an earlier one is still active. Otherwise it unselects iv_notification, opens
 * NotificationActivity and counts a home_notice event.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.analysis.AnalyticsLogger;
import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;

import com.miderex.lightsail.home.ui.activity.NotificationActivity;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class NotificationClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    /**
     * The view given at construction; its context, not the fragment's, builds the
     * NotificationActivity intent.
     */
    public final View hostView;

    public NotificationClickListener(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.hostView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        View hostView = this.hostView;
        // connecting is checked before boosting, so when both are set, the connecting message is
        // the one shown.
        if (homeFragment.getViewModel().connecting.get()) {
            Context context = homeFragment.requireContext();
            // Only start a new toast when no earlier one is still active
            Job job = Jobs.job;
            if (job == null || !job.isActive()) {
                // The toast runs in GlobalScope on the main dispatcher, so it is not tied to the
                // fragment's lifecycle. requireContext is called before the launch and throws if
                // the fragment is detached.
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, "connecting, try again later", cont), 2, null);
            }
        } else if (homeFragment.getViewModel().boosting.get()) {
            Context context = homeFragment.requireContext();
            // The boosting text comes from a string resource, while the connecting text is a fixed
            // literal.
            String text = homeFragment.getString(R.string.boosting_now);
            Job job = Jobs.job;
            if (job == null || !job.isActive()) {
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, text, cont), 2, null);
            }
        } else {
            View rootView = homeFragment.getView();
            ImageView imageView = (ImageView) (rootView == null ? null : rootView.findViewById(R.id.iv_notification));
            if (imageView != null) {
                // If the icon is missing, unselecting is skipped, and navigation and logging still
                // run.
                imageView.setSelected(false);
            }
            Activity activity = homeFragment.getActivity();
            if (activity != null) {
                // Without an activity there is no navigation, but the home_notice count below is
                // still logged.
                activity.startActivity(new Intent(hostView.getContext(), NotificationActivity.class));
            }
            AnalyticsLogger.INSTANCE.logCount("home_notice");
        }
    }
}
