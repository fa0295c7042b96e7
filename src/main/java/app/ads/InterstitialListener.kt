/*
 * Receives Audience Network callbacks for one FbInterstitial: it updates its flags, forwards load,
 * failure and dismissal to its listeners, destroys the ad once it is dismissed or fails, and logs
 * the load time with the server code.
 */
package app.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import app.analysis.AnalysisRepository
import kotlin.jvm.internal.Ref

class InterstitialListener(
        private val fbInterstitial: FbInterstitial,
        private val loadTimer: Ref.LongRef
) : InterstitialAdListener {
    override fun onLoggingImpression(ad: Ad?) {
        // doNothing
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        // doNothing
    }

    override fun onAdLoaded(ad: Ad?) {
        fbInterstitial.loading = false
        fbInterstitial.loaded = true
        fbInterstitial.snapshotListeners().forEach { listener ->
            listener.onLoaded()
        }
        // Turns the stored start time into elapsed milliseconds; the fixed value 2019 goes where
        // onError passes the error code.
        loadTimer.element = System.currentTimeMillis() - loadTimer.element
        // The !! throws if AnalysisRepository.instance has not been set.
        AnalysisRepository.instance!!.logTrafficRegion(fbInterstitial.type, loadTimer.element, 2019, fbInterstitial.serverCode)
    }

    override fun onAdClicked(ad: Ad?) {
        // doNothing
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        fbInterstitial.snapshotListeners().forEach { listener ->
            listener.onDismiss()
            listener.onRemoved(fbInterstitial)
        }
        fbInterstitial.interstitialAd.destroy()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        fbInterstitial.failed = true
        fbInterstitial.loading = false
        fbInterstitial.snapshotListeners().forEach { listener ->
            listener.onFailed(
                // 1001 is the Audience Network no-fill error code
                when (adError?.errorCode) {
                    // Any other code, including a null error, is reported as 2.
                    1001 -> 1
                    else -> 2
                }
            )
            // Each listener gets onFailed and then onRemoved in turn, all before the ad is
            // destroyed.
            listener.onRemoved(fbInterstitial)
        }
        fbInterstitial.interstitialAd.destroy()
        loadTimer.element = System.currentTimeMillis() - loadTimer.element
        AnalysisRepository.instance!!.logTrafficRegion(
                fbInterstitial.type,
                loadTimer.element,
                adError?.errorCode ?: -1,
                fbInterstitial.serverCode
        )
    }
}
