/*
 * Receives the AdMob load result for one RewardedAdAdapter and updates its state. Both paths turn
 * the adapter's startTime into an elapsed duration and log it through the lazily created
 * SessionController. A failure also emits a one-time analytics event and launches
 * RewardedFailureJob. A success stores the ad, sets the flags, notifies listeners and may raise
 * the country rank.
 */
package app.ads

import app.analysis.AnalyticsLogger
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RewardedLoadCallback(private val ad: RewardedAdAdapter, private val adIndex: Int, private val adUnitId: String) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(ad: LoadAdError) {
        // The parameter named ad is the LoadAdError; the adapter is reached through this.ad.
        val adapter = this.ad
        // failureReported is not reset anywhere here, so reward_failed is logged at most once per
        // adapter.
        if (!adapter.failureReported) {
            adapter.failureReported = true
            AnalyticsLogger.logBundleEvent("reward_failed", null)
        }
        super.onAdFailedToLoad(ad)
        val errorCode = ad.code
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a start of 1000 and a current time of 1450 store 450 ms.
        val startTime = this.ad.startTime
        // startTime now holds the load duration
        this.ad.startTime = currentTimeMillis - startTime
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(ServiceLocator.create(LogApi::class.java), NetworkRepository.getInstance())
                }
            }
        }
        val sessionController = SessionController.instance!!
        sessionController.logAdLoad(adIndex, this.ad.startTime, errorCode, this.ad.countryCode)
        // Dispatchers.Main.immediate runs the failure job at once when already on the main thread
        // instead of posting it.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            RewardedFailureJob(errorCode, this@RewardedLoadCallback.ad, adIndex, adUnitId)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        this.ad.rewardedAd = ad
        val adapter = this.ad
        adapter.ready = true
        adapter.loading = false
        // Clearing showing lets the fresh ad count as loaded.
        adapter.showing.getAndSet(false)

            val loadedList = RewardedAdAdapter.copyListeners(adapter)
            for (listener in loadedList) {
                listener.onShown(adapter)
            }

        val locationCount = AdsRepository.getInstance().currentLocationCount

        // Codes are compared upper-cased, so a first element of "de" matches a countryCode of
        // "DE".
        val upperCase = locationCount.first.toUpperCase(Locale.ENGLISH)
        if (upperCase == this.ad.countryCode) {
            // The pair's second element is a shared counter, so each matching load gets the next
            // rank.
            val rank = locationCount.second.incrementAndGet()
            this.ad.countryRank = rank
        }
        // startTime now holds the load duration
        this.ad.startTime = System.currentTimeMillis() - this.ad.startTime
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(ServiceLocator.create(LogApi::class.java), NetworkRepository.getInstance())
                }
            }
        }
        val sessionController = SessionController.instance!!
        sessionController.logAdLoad(adIndex, this.ad.startTime, 2019, this.ad.countryCode)
    }
}
