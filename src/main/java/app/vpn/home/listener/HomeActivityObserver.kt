package app.vpn.home.listener

import androidx.lifecycle.Observer
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.location.store.PremiumTimeTracker
import rewarded.model.RewardedResult
import app.home.ui.fragment.AcceptedInvitationFragment

class HomeActivityObserver<T>(
    private val activity: HomeActivity
) : Observer<T> {

    override fun onChanged(it: T) {
        // Throws ClassCastException if the observed value is not a RewardedResult; a failed result
        // does nothing.
        val rewardedResult = it as RewardedResult
        if (rewardedResult.isSuccess) {
            AcceptedInvitationFragment.factory.newInstance(null).show(
                activity.supportFragmentManager, AcceptedInvitationFragment.TAG
            )
            // GlobalScope is not cancelled with the activity, so the reload can outlive it.
            GlobalScope.launch(PremiumTimeTracker.dispatcher) {
                activity.viewModel.inviteViewModel.fetchInvitation()
            }
        }
    }
}
