/*
 * Asks the home activity's invite view model to fetch the invitation, suspending until that fetch
 * returns.
 */
package app.connection.check

import com.miderex.lightsail.home.ui.activity.HomeActivity

class HomeSubscribeCoroutine internal constructor(
    private val activity: HomeActivity,
) {
    suspend operator fun invoke() {
        val inviteViewModel = activity.viewModel.inviteViewModel
        inviteViewModel.fetchInvitation()
    }
}
