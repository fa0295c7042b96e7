/*
 * An observer that forwards each InvitationInfo it receives to the HomeViewModel's
 * invitationEvents. It uses setValue, so unlike postValue it must run on the main thread.
 */
package app.home;

import com.miderex.lightsail.slider.model.InvitationInfo;
import androidx.lifecycle.Observer;

public final class InvitationObserver implements Observer {

    public final HomeViewModel viewModel;

    public InvitationObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        InvitationInfo invitationInfo = (InvitationInfo) obj;
        this.viewModel.invitationEvents.setValue(invitationInfo);
    }
}
