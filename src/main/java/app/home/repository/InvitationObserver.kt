package app.home.repository

import androidx.lifecycle.Observer
import com.miderex.lightsail.slider.model.InvitationInfo

class InvitationObserver(val viewModel: HomeViewModel) : Observer<InvitationInfo> {
    override fun onChanged(invitation: InvitationInfo?) {
        // Every value, null included, goes to invitationInfo unchanged.
        viewModel.invitationInfo.value = invitation
    }
}
