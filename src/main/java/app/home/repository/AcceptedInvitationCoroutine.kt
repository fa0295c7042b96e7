/*
 * Redeems the invitation reward for packageName through redeemWithRetry and posts it to
 * serverSelection; a null reward posts nothing.
 */
package app.home.repository

/**
 * HomeViewModel.try2getAcceptedInvitationRewarded 中启动的协程：
 * 领取邀请奖励，拿到结果后交给 serverSelection。
 */
internal class AcceptedInvitationCoroutine(
    private val viewModel: HomeViewModel,
    private val packageName: String,
) {
    suspend fun invoke() {
        val rewardInfo = viewModel.rewardedRepository.redeemWithRetry(packageName)
        if (rewardInfo != null) {
            viewModel.serverSelection.postValue(rewardInfo)
        }
    }
}
