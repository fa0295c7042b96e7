/*
 * Shows a native ad for a usage report, choosing the layout from the report type and the ad's
 * scene, logs the attempt and records whether an ad was shown.
 */
package app.ads

import android.view.ViewGroup
import app.analysis.AnalysisRepository
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R

class UsageReportNativeAdCoroutine internal constructor(private val repository: AdsRepository, private val parent: ViewGroup, private val type: Int, private val result: Ref.BooleanRef){
        fun run(): Boolean {
            // the layout depends on the report type and on the scene of the ad
            val nativeAd = AdsRepository.getNativeAd(repository)
            nativeAd?.let { ad ->
                val layoutId = when {
                    type == 3 && repository.isPrimaryScene(ad.getAdSlot()) ->
                        R.layout.item_usage_ads
                    repository.isPrimaryScene(ad.getAdSlot()) ->
                        R.layout.layout_unified_ads3
                    type == 3 && AdsRepository.isSecondarySceneOf(repository, ad.getAdSlot()) ->
                        R.layout.item_usage_ads_fb
                    else ->
                        R.layout.layout_unified_ads_facebook
                }
                ad.show(parent, layoutId)
            }
            // When no ad is available the count is logged with slot -1 and a null server code.
            AnalysisRepository.getInstance()!!.logCount(type, if(nativeAd != null) nativeAd.getAdSlot() else -1,
                    nativeAd?.getServerCode()
            )
            // result is written as well as returned, so the caller also sees the outcome through
            // the shared reference.
            result.element = nativeAd != null
            return result.element
        }
        }
