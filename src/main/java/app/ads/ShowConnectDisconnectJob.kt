/*
 * Shows an interstitial and hands it back through adRef, adding the listener before show is
 * called.
 */
package app.ads

import app.analysis.AnalysisRepository
import kotlin.jvm.internal.Ref

class ShowConnectDisconnectJob(val repository:AdsRepository, val adRef:Ref.ObjectRef<AdInstance?>, val listener:AdListenerAdapter?, val placementId: Int) {

    fun invokeSuspend() {
        adRef.element = repository.getInterstitialAd()
        adRef.element?.addListener(listener)
        adRef.element?.show()
        AnalysisRepository.instance!!.logCount(placementId, adRef.element?.adSlot?:-1, adRef.element?.serverCode)
        // With no ad, the listener still gets onDismiss, so the caller's follow-up runs either
        // way.
        if(adRef.element == null) {
            listener?.onDismiss()
        }
        if(adRef.element != null) {
            repository.initialized.compareAndSet(true, false)
        }
    }

}
