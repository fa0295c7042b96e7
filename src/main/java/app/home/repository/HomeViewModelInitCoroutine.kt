/*
 * Wires the view model's combined streams to their sources, with each addSource pairing one source
 * with the observer that reacts to it. usageReportStream and pendingActions each combine two
 * sources. The three SubscriptionObserver instances share this coroutine and differ only in their
 * number argument, so the observer uses that number to decide which source it is handling.
 */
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
    fun invoke() {
        viewModel.invitationInfo.addSource(
            viewModel.shareRepository.getInvitationLiveData(),
            InvitationObserver(viewModel),
        )

        viewModel.retryCount.addSource(
            viewModel.shareRepository.getCountLiveData(),
            IntegerObserver(viewModel),
        )

        viewModel.usageReportStream.addSource(
            viewModel.usageReport,
            UsageReportObserver(viewModel),
        )

        viewModel.usageReportStream.addSource(
            viewModel.isProcessing,
            SubscriptionObserver<Boolean>(1, this),
        )

        viewModel.pendingActions.addSource(
            viewModel.isLoading,
            SubscriptionObserver<Boolean>(2, this),
        )

        viewModel.pendingActions.addSource(
            viewModel.isAdShown,
            SubscriptionObserver<Boolean>(3, this),
        )
    }
}
