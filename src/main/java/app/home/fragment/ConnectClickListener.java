/*
 * Handles clicks on HomeFragment's connect control with three cases checked in order: while the
 * view model's loading flag is set it shows a "connecting" toast, while stopping is set it shows
 * the boosting_now toast, and otherwise it starts ChooseLocationCoroutine in a scope derived from
 * the view model. Toasts share the global Jobs.job with other handlers, so at most one toast job
 * runs at a time. The AtomicBoolean comes from the caller and is also handed to the coroutine.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;
import android.view.View;

import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicBoolean;

import lightsail.vpn.free.proxy.unblock.R;

public final class ConnectClickListener implements View.OnClickListener {
    public final AtomicBoolean singleClickLock;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        float f = HomeFragment.startOffsetX;
        // After these checks z is true only when a toast job is still active.
        boolean z = true;
        if (homeFragment.getViewModel().loading.get()) {
            Context requireContext = this.fragment.requireContext();
            Job job = Jobs.job;
            if (job == null || !job.isActive()) {
                z = false;
            }
            if (!z) {
                GlobalScope globalScope = GlobalScope.INSTANCE;
                CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(requireContext, "connecting, try again later", cont), 2, null);
                return;
            }
            // Loading takes precedence: the click ends here whether or not a toast was shown.
            return;
        }
        if (this.fragment.getViewModel().stopping.get()) {
            Context requireContext2 = this.fragment.requireContext();
            String string2 = this.fragment.getString(R.string.boosting_now);
            Job job2 = Jobs.job;
            if (job2 == null || !job2.isActive()) {
                z = false;
            }
            if (!z) {
                GlobalScope globalScope2 = GlobalScope.INSTANCE;
                CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getDefault();
                Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(requireContext2, string2, cont), 2, null);
            }
        } else if (this.singleClickLock.compareAndSet(false, true)) {
            // The lock keeps repeated clicks from starting the flow twice
            CoroutineUtils.launch(b0.i.b.k.J(this.fragment.getViewModel()), null, 0, new ChooseLocationCoroutine(this.fragment, this.singleClickLock, null), 3, null);
        }
    }

    public ConnectClickListener(HomeFragment homeFragment, AtomicBoolean atomicBoolean) {
        this.fragment = homeFragment;
        this.singleClickLock = atomicBoolean;
    }
}
