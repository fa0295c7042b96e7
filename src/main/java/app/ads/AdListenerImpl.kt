/*
 * Forwards Google Mobile Ads callbacks for one InterstitialAdHolder into the holder's state, its
 * AdEventListeners and analytics. A load success or failure clears holder.loading, notifies a
 * snapshot of the listeners, turns the shared startTime from a start timestamp into elapsed
 * milliseconds, and reports through a lazily created shared SessionController (imported as
 * AdLoadReporter) with the slot and location code. Clicks are logged on every call, but logScreen
 * runs only for the holder's first click. Closing hands off to holder.dismiss. The holder's
 * constructor must set startTime before the load starts.
 */
package app.ads

import app.analysis.SessionController as AdLoadReporter
import app.analysis.AnalyticsLogger
import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.miderex.lightsail.AppApplication
import kotlin.jvm.internal.Ref
import java.util.Locale

internal class AdListenerImpl(
    val holder: InterstitialAdHolder,
    val adId: String,
    val startTime: Ref.LongRef
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        AnalyticsLogger.logPair(holder.position, holder.slot)
        AppApplication.isReady = true

        // Report ad click to state store
        AdStateStore.addClick()

        val repo = AdsRepository
        val tag = AdsRepository.TAG
        // The holder's clicked flag flips only once, so logScreen fires at most once per holder.
        // logPair and addClick above still run on every click.
        if (holder.clicked.compareAndSet(false, true)) {
            AnalyticsLogger.logScreen(adId)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val repo = AdsRepository
        val tag = AdsRepository.TAG
        println("AppApplication-onAdClosed button dismiss")
        // dismiss is guarded by the holder's dismissed flag, so a repeated close notifies
        // listeners only once.
        holder.dismiss()
    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
        super.onAdFailedToLoad(error)

        // A missing error is reported with code -1
        val errorCode = if (error == null) -1 else error.code

        val repo = AdsRepository
        val tag = AdsRepository.TAG

        holder.loading = false

        // Notify listeners with failure information
        val listeners = holder.snapshotListeners()
        // Iterates a copy because removeListener changes the holder's live list inside the loop,
        // and iterating that ArrayList directly would throw ConcurrentModificationException.
        for (listener in listeners) {
            // Error code 0 maps to 5, 3 maps to 1, and anything else, including the -1 for a
            // missing error, maps to 2. Each listener gets onFailed, then onClosed, and is then
            // removed, so a failed holder keeps no listeners.
            val reason = when (errorCode) {
                0 -> 5
                3 -> 1
                else -> 2
            }
            listener.onFailed(reason)
            listener.onClosed(holder)
            holder.removeListener(listener)
        }

        // startTime still holds the moment taken in the holder's init, so this leaves the elapsed
        // time. For example, a start of 1000 and a current time of 1750 gives 750. After this line
        // the field no longer holds a timestamp.
        startTime.element = System.currentTimeMillis() - startTime.element

        // The second check inside the class lock means two callbacks racing past the first check
        // still build only one reporter.
        if (AdLoadReporter.instance == null) {
            synchronized(AdLoadReporter::class.java) {
                if (AdLoadReporter.instance == null) {
                    AdLoadReporter.instance = AdLoadReporter(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }

        val adLogger = AdLoadReporter.instance!!
        // Passes the raw error code (-1 when absent), not the reason mapped for listeners.
        adLogger.reportRegionUsage(holder.slot, startTime.element, errorCode, holder.locationCode)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        val adapterId = holder.ad.responseInfo?.mediationAdapterClassName ?: ""
        val repo = AdsRepository
        val tag = AdsRepository.TAG

        // On success, listeners get onLoaded but are not removed, so they stay attached for the
        // later dismiss and close callbacks.
        val listeners = holder.snapshotListeners()
        for (listener in listeners) {
            listener.onLoaded(holder)
        }

        // The pair holds the current location string and a counter. Only a holder whose location
        // code matches the upper-cased current location takes the next counter value. For example,
        // a counter at 4 gives priority 5.
        val currentPair = AdsRepository.getInstance().currentLocationCount
        val priorityCounter = currentPair.second
        val currentLocation = currentPair.first.uppercase(Locale.ENGLISH)
        if (currentLocation == holder.locationCode) {
            holder.priority = priorityCounter.incrementAndGet()
        }

        // loaded becomes true only after the listeners have run, so isLoaded called from inside
        // onLoaded still returns false.
        holder.loading = false
        holder.loaded = true

        startTime.element = System.currentTimeMillis() - startTime.element

        if (AdLoadReporter.instance == null) {
            synchronized(AdLoadReporter::class.java) {
                if (AdLoadReporter.instance == null) {
                    AdLoadReporter.instance = AdLoadReporter(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }

        val adLogger = AdLoadReporter.instance!!
        // The fixed value 2019 takes the error-code position on success, which separates this
        // report from the failure path's codes.
        adLogger.reportRegionUsage(holder.slot, startTime.element, 2019, holder.locationCode)
    }
}
