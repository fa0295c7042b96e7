/*
 * Shows an interstitial if one is available, logs the attempt with slot -1 when none, and resets
 * initialized only after a show.
 */
package app.ads

import app.analysis.AnalysisRepository

class ShowComingBackInterstitialJob (val repository:AdsRepository, val placementId: Int) {

    fun invokeSuspend() {
        val ad = repository.getInterstitialAd()
        ad?.show()
        AnalysisRepository.instance!!.logCount(placementId, ad?.adSlot?:-1, ad?.serverCode)
        if (ad != null) {
            repository.initialized.compareAndSet(true, false)
        }
    }

}
