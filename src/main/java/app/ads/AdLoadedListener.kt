/*
 * Runs when a native ad finishes loading. It stores the ad in its AdmobMediationNativeAd wrapper,
 * tells the wrapper's listeners, and flips the loaded and loading flags. When the cached id
 * matches the ad's unit id, it also raises the ad's priority. It then turns the shared start time
 * into an elapsed duration and reports it through a lazily created SessionController.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class AdLoadedListener(
    private val ad: AdmobMediationNativeAd,
    private val startTime: Ref.LongRef
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        ad.nativeAd = nativeAd
        ad.getListeners().forEach { it.onShown(ad) }
        ad.loaded = true
        ad.loading = false

        val cached = AdsRepository.getInstance().adIdCache
        // Only the cached side is uppercased here, so adUnitId must already be uppercase to match.
        val cachedId = (cached.first as String).uppercase(Locale.ENGLISH)

        if (cachedId == ad.adUnitId) {
            val next = (cached.second as AtomicInteger).incrementAndGet()
            ad.priority = next
        }

        // The Ref held the load's start timestamp and now holds the elapsed milliseconds; for
        // example, a start of 1000 read at 1450 leaves 450.
        startTime.element = System.currentTimeMillis() - startTime.element

        // The second null check inside the lock keeps two threads that race past the first check
        // from creating two controllers.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    val api = ServiceLocator.resolve(LogApi::class.java)
                    SessionController.instance =
                        SessionController(api, NetworkRepository.getInstance())
                }
            }
        }
        SessionController.instance!!
            .reportRegionUsage(ad.adType, startTime.element, 2019, ad.adUnitId)
    }
}
