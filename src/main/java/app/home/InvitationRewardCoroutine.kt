/*
 * Redeems an invitation code through the view model's rewarded repository and publishes the result
 * to rewardLiveData, but only when it is non-null.
 */
package app.home

import com.miderex.lightsail.activities.model.RewardedResult

class InvitationRewardCoroutine(
    private val viewModel: HomeViewModel,
    private val invitationCode: String
) {

    suspend operator fun invoke() {
        val resultFromServer: RewardedResult? = viewModel.rewardedRepository.redeemResultWithRetry(invitationCode)

        if (resultFromServer != null) {
            viewModel.rewardLiveData.value = resultFromServer
        }
    }
}
