/*
 * Shows the boosting_now string as a toast each time the observed LiveData changes, ignoring the
 * value itself. Jobs.job is shared with ConnectClickListener, so while a toast job from either is
 * active a new one is dropped, not queued.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.home.HomeToastCoroutineKt;
import app.home.Jobs;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import lightsail.vpn.free.proxy.unblock.R;

public final class BoostingToastObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        float f = HomeFragment.startOffsetX;
        // Context and string are taken before launch, so the coroutine never touches the fragment
        // itself.
        Context requireContext = homeFragment.requireContext();
        String string = homeFragment.getString(R.string.boosting_now);
        Job job = Jobs.job;
        boolean z = false;
        if (job != null && job.isActive()) {
            z = true;
        }
        // Only one toast job runs at a time
        if (!z) {
            GlobalScope globalScope = GlobalScope.INSTANCE;
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
            // Runs in GlobalScope on the main dispatcher, so the toast job is not cancelled with
            // the fragment.
            Jobs.job = CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, (scope, cont) -> HomeToastCoroutineKt.showToast(requireContext, string, cont), 2, null);
        }
    }

    public BoostingToastObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
