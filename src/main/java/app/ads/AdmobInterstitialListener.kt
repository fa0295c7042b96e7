/*
 * Tracks an AdMob interstitial's load, failure and close callbacks. It updates the interstitial's
 * loading, loaded and dismissed flags and passes each event on to its listeners. The shared timer
 * holds the load start time until a load result arrives. It then holds the elapsed milliseconds,
 * which are logged with the slot and server code.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import kotlin.jvm.internal.Ref
import app.analysis.AnalysisRepository

internal class AdmobInterstitialListener(
    private val interstitial: AdmobInterstitial,
    private val timer: Ref.LongRef
) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)

        interstitial.dismissed = true
        interstitial.loading = false

        // Iterates over a copy, so the loop is unaffected if onRemoved changes the listener list.
        interstitial.listeners.toList().forEach {
            // Error code 3 is reported as 1; every other code is reported as 2.
            it.onFailed(if (errorCode == 3) 1 else 2)
            it.onRemoved(interstitial)
        }

        // Turns the start time into elapsed time, e.g. start 1000 and now 1450 gives 450 ms.
        timer.element = System.currentTimeMillis() - timer.element
        AnalysisRepository.getInstance().logAdLoad(interstitial.adSlot, timer.element, errorCode, interstitial.serverCode)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        interstitial.loading = false
        interstitial.loaded = true

        for (i in interstitial.listeners) {
            i.onLoaded()
        }

        timer.element = System.currentTimeMillis() - timer.element
        AnalysisRepository.getInstance().logAdLoad(interstitial.adSlot, timer.element, 2019, interstitial.serverCode)
    }

    override fun onAdClosed() {
        super.onAdClosed()

        for (i in interstitial.listeners.toList()) {
            i.onDismiss()
            i.onRemoved(interstitial)
        }
    }
}
