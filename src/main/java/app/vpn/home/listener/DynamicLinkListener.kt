/*
 * Handles a resolved dynamic link for HomeActivity: the s query parameter is saved as the install
 * referrer and the p parameter is applied as a promo code.
 */
package app.vpn.home.listener

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.miderex.lightsail.home.ui.activity.HomeActivity

import app.slider.InstallReferrerRepository

class DynamicLinkListener<TResult>(
    private val host: HomeActivity
) : OnSuccessListener<TResult> {

    override fun onSuccess(it: TResult) {
        // The nullable cast lets a null result pass, leaving no link, so neither parameter is
        // read.
        val pendingDynamicLink = it as PendingDynamicLinkData?
        val deepLink = pendingDynamicLink?.link
        deepLink?.getQueryParameter("s")?.let {
            InstallReferrerRepository.getInstance().saveReferrer(it)
        }
        // Runs independently of the referrer step, so a link may carry either parameter, both or
        // neither.
        deepLink?.getQueryParameter("p")?.let {
            host.viewModel.applyPromoCode(promoCode = it)
        }
    }
}
