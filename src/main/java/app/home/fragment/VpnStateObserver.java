/*
 * Reacts only to a TRUE value: it posts FALSE to the view model's enabled LiveData, then launches
 * HomeModelDelayCoroutine on the IO dispatcher in a scope derived from the view model. FALSE and
 * null values are ignored.
 */
package app.home.fragment;

import app.home.ui.fragment.HomeFragment;

import app.ads.CoroutineUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class VpnStateObserver implements Observer {
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        float f = HomeFragment.startOffsetX;
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            // postValue delivers asynchronously, so observers of enabled see FALSE on a later
            // main-thread pass, not during this call.
            homeFragment.getViewModel().enabled.postValue(Boolean.FALSE);
            CoroutineUtils.launch(b0.i.b.k.J(homeFragment.getViewModel()), Dispatchers.getIO(), 0, new HomeModelDelayCoroutine(homeFragment, null), 2, null);
        }
    }

    public VpnStateObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
