/*
 * Home-screen share click handler. It refuses while the view model reports connecting or boosting,
 * and shows a toast instead. Otherwise it opens ShareActivity and counts a home_share event.
 * Toasts run as coroutines on the main dispatcher in GlobalScope. Their job is kept in the static
 * Jobs.job, which both branches read and replace.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;
import com.miderex.lightsail.slider.ui.activity.ShareActivity;

import lightsail.vpn.free.proxy.unblock.R;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class ShareClickListener2 implements View.OnClickListener {
    public final HomeFragment fragment;
    public final View rootView;

    public ShareClickListener2(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        View view2 = this.rootView;
        float f = HomeFragment.startOffsetX;
        e0.v.c.j.e(homeFragment, "this$0");
        e0.v.c.j.e(view2, "$view");
        // Connecting is checked before boosting, so when both are set only the connecting message
        // appears.
        if (homeFragment.getViewModel().connecting.get()) {
            Context context = homeFragment.requireContext();
            e0.v.c.j.d(context, "requireContext()");
            e0.v.c.j.e(context, "context");
            e0.v.c.j.e("connecting, try again later", "text");
            // Only start a new toast when no earlier one is still active.
            Job job = Jobs.job;
            if (job == null || !job.isActive()) {
                GlobalScope globalScope = GlobalScope.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // A GlobalScope launch is not tied to this fragment's lifecycle; Jobs.job is the
                // only handle kept to it.
                Jobs.job = CoroutineUtils.launch(globalScope, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, "connecting, try again later", cont), 2, null);
            }
        } else if (homeFragment.getViewModel().boosting.get()) {
            Context context2 = homeFragment.requireContext();
            e0.v.c.j.d(context2, "requireContext()");
            // The boosting text comes from resources, whereas the connecting text is a fixed
            // string.
            String text = homeFragment.getString(R.string.boosting_now);
            e0.v.c.j.d(text, "getString(R.string.boosting_now)");
            e0.v.c.j.e(context2, "context");
            e0.v.c.j.e(text, "text");
            Job job = Jobs.job;
            if (job == null || !job.isActive()) {
                GlobalScope globalScope = GlobalScope.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Jobs.job = CoroutineUtils.launch(globalScope, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context2, text, cont), 2, null);
            }
        } else {
            Activity activity = homeFragment.getActivity();
            if (activity != null) {
                // The intent uses the context of the view passed at construction, and nothing
                // opens when the fragment has no activity.
                activity.startActivity(new Intent(view2.getContext(), ShareActivity.class));
            }
            // The count is logged even when no activity was available to start ShareActivity.
            AnalyticsLogger.INSTANCE.logCount("home_share");
        }
    }
}
