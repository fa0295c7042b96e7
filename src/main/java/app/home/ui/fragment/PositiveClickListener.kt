/*
 * Positive dialog choice: presses and pauses the start view, then requests an ad.
 */
package app.home.ui.fragment

class PositiveClickListener(val host: ExitConfirmCoroutine) : DialogClickListener {

    override fun onClick() {
        host.startView.onPressChanged(true)
        host.startView.pauseAnimators()
        val dismissCallback = UpgradeDismissCallback(this)
        // This local shadows the constructor's host; UpgradeDismissCallback clears pendingAd when
        // the ad is dismissed.
        val host: HomeFragment = host.listener.fragment
        host.pendingAd = host.viewModel.adsRepository.fetchAd(dismissCallback, 4)
    }
}
