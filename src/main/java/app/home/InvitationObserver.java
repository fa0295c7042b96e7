package app.home;

import com.miderex.lightsail.slider.model.InvitationInfo;

/**
 * Relays every InvitationInfo it receives straight into invitationEvents, with no filtering.
 */
public final class InvitationObserver implements b0.q.h0_2 {

    public final HomeViewModel viewModel;

    public InvitationObserver(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // b0.q.h0_2
    public final void a(Object obj) {
        InvitationInfo invitationInfo = (InvitationInfo) obj;
        this.viewModel.invitationEvents.setValue(invitationInfo);
    }
}
