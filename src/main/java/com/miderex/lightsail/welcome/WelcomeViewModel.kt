/*
 * Runs the startup interstitial through a blocking coroutine on the main dispatcher when ad state
 * allows it, and returns the ad instance that coroutine leaves in a shared holder, or null.
 */
package com.miderex.lightsail.welcome

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import app.ads.AdEventAdapter
import app.ads.AdInstance
import app.ads.AdsRepository
import app.ads.StartupInterstitialAdCoroutine
import app.datasource.AdStateStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.ads.asBlock

@Keep
class WelcomeViewModel(application: Application) :
    AndroidViewModel(application) {

    fun preLoadApps() {
    }

    /**
     * Shows the startup ad when allowed. If no ad was shown, [onAdDismissed] is called at once.
     */
    fun showStartupAds(onAdDismissed: AdEventAdapter? = null): AdInstance? {
        val adsRepository = AdsRepository.getInstance()

        // The coroutine fills this holder; if it is still null afterwards, no ad was produced.
        val adHolder = Ref.ObjectRef<AdInstance>()

        if (!AdStateStore.enabled && adsRepository.canShowReleaseAds() && adsRepository.isActive.get()) {
            // runBlocking holds the calling thread until the coroutine finishes, so the holder is
            // settled before the null check below.
            runBlocking(Dispatchers.Main.immediate, StartupInterstitialAdCoroutine(adHolder, adsRepository, onAdDismissed, null).asBlock<kotlinx.coroutines.CoroutineScope, Any?>())
        }

        if (adHolder.element == null) {
            onAdDismissed?.onDismiss()
        }
        return adHolder.element
    }
}
