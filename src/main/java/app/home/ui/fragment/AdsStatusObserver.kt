/*
 * Reacts to a boolean flag by showing a loading dialog and then reporting to the view model
 * whether an interstitial ad is ready. On true, it clears the request flag, shows LoadingFragment
 * and checks the ads repository. If an ad is ready now, it waits 1.4 s. If not, it polls up to
 * five times, one second apart, within five seconds, then waits 1.4 s. Finally it marks the dialog
 * as successful, posts readiness to interstitialAdReady and sets the repository scene to 4.
 */
package app.home.ui.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ads.AdsRepository
import app.ads.ui.LoadingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class AdsStatusObserver<T>(val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(isShow: T) {
        // A null or false value does nothing, and a value that is not a Boolean throws
        // ClassCastException.
        if ((isShow as Boolean?) == true) {
            // tag is lateinit; reading it fails if it was never set
            fragment.tag
            // The request is reset before the dialog is shown, so a later emission of this flag
            // has to set it true again to trigger another dialog.
            fragment.getViewModelOf().loadingAdsRequested.value = false
            val loadingFragment = LoadingFragment.factory.newInstance()
            loadingFragment.show(
                fragment.parentFragmentManager,
                LoadingFragment.factory.tag,
            )
            fragment.getString(R.string.dialog_loading_ads_checking_security)

            val current = AdsRepository.getInstance().hasInterstitialAd()
            if (current) {
                // Runs off the main thread in the view's lifecycle scope, so destroying the view
                // cancels the delay and nothing is posted.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    delay(1400)
                    loadingFragment.showSuccess()
                    fragment.getViewModelOf().interstitialAdReady.postValue(true)
                }
                AdsRepository.getInstance().setScene(4)
            } else {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    var count = 0
                    val startTime = System.currentTimeMillis()
                    // If no ad ever appears, it checks at about 0, 1, 2, 3 and 4 s, count reaches
                    // 5, and it exits after about 5 s, so readiness is posted at about 6.4 s.
                    while (System.currentTimeMillis() - startTime <= 5000 && count < 5) {
                        if (AdsRepository.getInstance().hasInterstitialAd()) {
                            break
                        }
                        count++
                        delay(1000)
                    }
                    delay(1400)
                    loadingFragment.showSuccess()
                    // Posts the final availability, which can be false when polling ran out.
                    fragment.getViewModelOf().interstitialAdReady.postValue(
                        AdsRepository.getInstance().hasInterstitialAd()
                    )
                    AdsRepository.getInstance().setScene(4)
                }
            }
        }
    }
}
