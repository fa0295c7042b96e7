/*
 * Decides, after a failed load, whether the owning interstitial reloads or gives up. The retry
 * count picks how errorCode and retries change. Retries below 2 then trigger refreshAd; otherwise
 * the ad is marked failed, stops observing the network and asks every listener to remove it.
 */
package app.ads

import app.network.currentNetwork
import app.network.NetworkMonitor
import kotlinx.coroutines.delay

internal class AdFailedRetryCoroutine(val parent: AdFailedDelayCoroutine) {
    suspend fun run() {
        val ad = parent.owner.owner
        when (parent.retryCount) {
            0, 2 -> {
                delay(1000L)
                ad.errorCode++
            }
            1 -> {
                // Setting 3 here means the check below always takes the give-up branch.
                ad.retries = 3
            }
            3 -> {
                ad.retries++
            }
        }
        if (ad.errorCode > 10) {
            ad.loadChannel.close()
        }
        if (ad.retries < 2) {
            ad.loading = true
            ad.loaded = false
            ad.lastLoadTime = System.currentTimeMillis()
            ad.refreshAd()
        } else {
            ad.failed = true
            ad.loading = false
            ad.loaded = false
            NetworkMonitor.getInstance().currentNetwork.removeObserver(ad.networkLiveData)
            ad.listenerSnapshot().forEach {
                it.onRemoved(ad)
            }
        }
    }
}
