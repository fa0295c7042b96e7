package app.home.repository

import android.app.Application
import unnamed.SubscriptionObserver

/**
 * HomeViewModel 初始化时启动的协程：把各个数据源与对应的观察者接起来。
 */
internal class HomeViewModelInitCoroutine(
    val viewModel: HomeViewModel,
    val application: Application,
) {
    /**
     * Each observer receives this object, which gives it access to viewModel and application.
     */
    fun invoke() {
        viewModel.invitationInfo.observe(
            viewModel.shareRepository.shareOwner,
            InvitationObserver(this),
        )

        viewModel.retryCount.observe(
            viewModel.shareRepository.shareTarget,
            IntegerObserver(this),
        )

        viewModel.usageReportStream.observe(
            viewModel.usageReport,
            UsageReportObserver(this),
        )

        // The SubscriptionObserver instances differ only by the integers 1, 2 and 3, so keep those
        // values distinct.
        viewModel.usageReportStream.observe(
            viewModel.isProcessing,
            SubscriptionObserver(1, this),
        )

        viewModel.pendingActions.observe(
            viewModel.isLoading,
            SubscriptionObserver(2, this),
        )

        viewModel.pendingActions.observe(
            viewModel.isAdShown,
            SubscriptionObserver(3, this),
        )
    }
}
