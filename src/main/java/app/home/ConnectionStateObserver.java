/*
 * Observer that checks usageLiveData and proxyFlag on the shared HomeViewModel at each
 * notification. When both checks pass, it forwards the pending usage value to usageEvents, then
 * clears usageLiveData to null and posts FALSE to proxyFlag.
 */
package app.home;

import androidx.lifecycle.Observer;

public final class ConnectionStateObserver implements Observer {
    public final HomeViewModel viewModel;

    public ConnectionStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        final HomeViewModel homeViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        if (homeViewModel.usageLiveData.getValue() != null) {
            if (!e0.v.c.j.a(homeViewModel.proxyFlag.getValue(), Boolean.FALSE)) {
                if (homeViewModel.proxyFlag.getValue() != null) {
                    // The pending value is read before the clear below is posted, so the event
                    // carries it; a null usageLiveData never gets this far.
                    homeViewModel.usageEvents.postValue(homeViewModel.usageLiveData.getValue());
                    homeViewModel.usageLiveData.postValue(null);
                    homeViewModel.proxyFlag.postValue(Boolean.FALSE);
                }
            }
        }
    }
}
