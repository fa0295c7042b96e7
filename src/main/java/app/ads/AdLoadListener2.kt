/*
 * Reacts to AdMob banner callbacks for one slot. A load result sets the slot's loaded, loading and
 * view fields and notifies its listeners. It then turns the shared start time into an elapsed time
 * and reports that through a lazily created SessionController. Clicks go to the click store and
 * analytics, and the placement screen is logged only once per slot.
 */
package app.ads

import app.analysis.AnalyticsLogger
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import java.util.Locale

class AdLoadListener2(
    val slot: AdmobBannerAd,
    val placementId: String,
    val startTimeRef: Ref.LongRef
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        slot.adView?.responseInfo?.run {
            mediationAdapterClassName
        }
        slot.loaded = true
        slot.loading = false
        slot.listenersSnapshot().forEach { it.onShown(slot) }
        AdsRepository.getInstance().apply {
            // Only a slot whose label equals the uppercased first element gets a new priority;
            // e.g. "us" becomes "US", and with the counter at 4 that slot's priority becomes 5.
            val locale = currentLocationCount.first.uppercase(Locale.ENGLISH)
            if (locale == slot.label) {
                slot.priority = currentLocationCount.second.incrementAndGet()
            }
        }
        // Overwrites the start time with the elapsed milliseconds, e.g. a start of 1000 and a
        // current time of 1450 leave 450, which is the value reported below.
        startTimeRef.element = System.currentTimeMillis() - startTimeRef.element
        // Double-checked creation under the class lock stops concurrent callbacks from building
        // two controllers.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        SessionController.instance!!.reportRegionUsage(
            slot.adType,
            startTimeRef.element,
            2019,
            slot.label
        )
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        val errorCode = p0.code
        slot.loaded = false
        slot.loading = false
        slot.adView = null
        slot.listenersSnapshot().forEach { listener ->
            val reason = when (errorCode) {
                3 -> 1
                0 -> 5
                else -> 2
            }
            listener.onFailed(reason)
            listener.onClosed(slot)
        }
        startTimeRef.element = System.currentTimeMillis() - startTimeRef.element
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        // The success path reports 2019 in this position, but the failure path reports the raw
        // error code.
        SessionController.instance!!.reportRegionUsage(
            slot.adType,
            startTimeRef.element,
            errorCode,
            slot.label
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        AdStateStore.addClick()
        AnalyticsLogger.logPair(slot.slot, slot.adType)
        // logPair runs on every click, but this flag lets only the slot's first click log the
        // placement screen.
        if (slot.clicked.compareAndSet(false, true)) {
            AnalyticsLogger.logScreen(placementId)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }
}
