package app.home.ui.fragment

class PositiveClickListener(val host: ExitConfirmCoroutine) : DialogClickListener {

    override fun onClick() {
        host.startView.onConnectingChanged(true)
        host.startView.pauseAnimators()
        val dismissCallback = UpgradeDismissCallback(this)
        val host: HomeFragment = host.listener.host
        // The ad is kept in pendingAd until UpgradeDismissCallback clears it on dismiss.
        host.pendingAd = HomeFragment.getViewModelOf(host).adLoader.loadAd(dismissCallback, 4)
    }
}
