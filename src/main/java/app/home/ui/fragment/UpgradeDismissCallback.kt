/*
 * When the requested ad is dismissed, posts true to the home view model's dismissEvent. It then
 * removes itself as a listener from pendingAd and clears the field.
 */
package app.home.ui.fragment

import app.ads.AdListenerAdapter

class UpgradeDismissCallback(private val host: PositiveClickListener) : AdListenerAdapter() {

    override fun onDismiss() {
        val host: HomeFragment = host.host.listener.fragment
        host.viewModel.dismissEvent.postValue(true)
        host.pendingAd?.removeListener(this)
        host.pendingAd = null
    }
}
