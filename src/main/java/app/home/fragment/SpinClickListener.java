/*
 * Click handler for the lucky spin entry on the home screen. While connecting or boosting, it
 * shows a toast instead, through the Jobs.job slot shared with DrawerClickListener. Otherwise it
 * opens the spin once, logs it, and launches HomeFlagResetCoroutine on a scope taken from the view
 * model, with the shared AtomicBoolean.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import lightsail.vpn.free.proxy.unblock.R;

public final class SpinClickListener
implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Supplied by the caller and also handed to HomeFlagResetCoroutine; while it is true, taps
     * that pass the toast checks do nothing.
     */
    public final AtomicBoolean clicking;

    public SpinClickListener(HomeFragment fragment, AtomicBoolean clicking) {

        this.fragment = fragment;
        this.clicking = clicking;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = fragment;
        AtomicBoolean spinClicking = clicking;
        boolean connecting = homeFragment.getViewModel().connecting.get();
        if (connecting) {
            Context context = homeFragment.requireContext();
            // shows the toast only when no other one is active
            Job toastJob = Jobs.job;
            if (toastJob == null || !toastJob.isActive()) {
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, "connecting, try again later", cont), 2, null);
            }

        } else if (homeFragment.getViewModel().boosting.get()) {
            Context context = homeFragment.requireContext();
            String text = homeFragment.getString(R.string.boosting_now);
            Job toastJob = Jobs.job;
            if (toastJob == null || !toastJob.isActive()) {
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, (scope, cont) -> HomeToastCoroutineKt.showToast(context, text, cont), 2, null);
            }

        } else if (spinClicking.compareAndSet(false, true)) {
            // compareAndSet lets only one tap flip false to true; any later tap before the flag is
            // false again fails the swap and is ignored.
            homeFragment.openLuckySpin(true);
            AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
            // The lottery event carries source 1 and is logged beside a home_lucky_spin count.
            Bundle params = new Bundle();
            params.putInt("source", 1);
            logger.logBundleEvent("lottery", params);
            logger.logCount("home_lucky_spin");
            CoroutineUtils.launch(b0.i.b.k.J(homeFragment.getViewModel()), null, 0, new HomeFlagResetCoroutine(spinClicking, null), 3, null);
        }
    }
}
