/*
 * Observer whose notifications trigger a check of connectingFlag and failedFlag on the shared
 * HomeViewModel. When both checks pass, it posts TRUE to messageEvents and posts FALSE back into
 * both flags, so a later notification finds them reset.
 */
package app.home;

import androidx.lifecycle.Observer;

public final class BooleanStateObserver implements Observer {

    public final HomeViewModel viewModel;

    public BooleanStateObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        final HomeViewModel homeViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        if (homeViewModel.connectingFlag.getValue() != null) {
            if (!e0.v.c.j.a(homeViewModel.connectingFlag.getValue(), Boolean.FALSE)) {
                Object failed = homeViewModel.failedFlag.getValue();
                // A null failedFlag is handled like FALSE: nothing is posted and both flags keep
                // their values.
                if (!(failed == null || e0.v.c.j.a(failed, Boolean.FALSE))) {
                    homeViewModel.messageEvents.postValue(Boolean.TRUE);
                    homeViewModel.connectingFlag.postValue(Boolean.FALSE);
                    homeViewModel.failedFlag.postValue(Boolean.FALSE);
                }
            }
        }
    }
}
