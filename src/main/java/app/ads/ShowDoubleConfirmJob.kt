/*
 * Shows a native ad with a placement- and scene-based layout, logs it, and returns, also in
 * shownRef, whether one was available.
 */
package app.ads

import android.view.ViewGroup
import app.analysis.AnalysisRepository
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class ShowDoubleConfirmJob(val repository:AdsRepository, val listener: AdListenerAdapter, val container: ViewGroup?,val placementId: Int, val shownRef:Ref.BooleanRef) {

    fun invokeSuspend():Boolean {
        val ad = repository.getNativeAd()
        ad?.addListener(listener)
        // Checks run in order, so placement 3 in a primary scene takes item_usage_ads before the
        // general primary case; placement 5 in a non-primary scene falls to
        // layout_unified_ads_facebook.
        ad?.show(
            container, if (placementId == 3 && repository.isPrimaryScene(ad.adSlot))
                R.layout.item_usage_ads
            else if (repository.isPrimaryScene(ad?.adSlot))
                R.layout.layout_unified_ads3
            else if (placementId == 3 && repository.isSecondarySceneOf(ad?.adSlot))
                R.layout.item_usage_ads_fb
            else
                R.layout.layout_unified_ads_facebook)
        AnalysisRepository.instance!!.logCount(placementId, ad?.adSlot?:-1, ad?.serverCode)
        shownRef.element = ad != null
        return shownRef.element
    }

}
