/*
 * Refreshes the adapter's VPN flag and country, resets its rank and start time, waits 50 to 149
 * ms, then calls RewardedAd.load with a RewardedLoadCallback. If load throws, the adapter is
 * marked idle and detaches its network observer, and each listener receives onClosed and is then
 * removed.
 */
package app.ads

import app.datasource.AdStateStore
import app.home.VpnController
import app.network.NetworkRepository
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun RewardedLoadJob(ad: RewardedAdAdapter, adUnitId: String, adIndex: Int) {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val vpnController = VpnController.instance!!
        ad.premium = vpnController.isVpnConnected()
        val countryCode = ad.fetchCountryCode()
        ad.countryCode = countryCode
        ad.countryRank = 1
        // The start time is taken before the random delay, so the logged duration includes the
        // delay.
        val loadStart = System.currentTimeMillis()
        ad.startTime = loadStart
        val delayMs = 50 + Random.nextLong(100)
        delay(delayMs)
        val callback = RewardedLoadCallback(ad, adIndex, adUnitId)
        try {
            // The flags are reset before loading so isLoaded reports false until the callback
            // runs.
            ad.ready = false
            ad.loading = true
            val appContext = AdStateStore.getContext()
            RewardedAd.load(appContext, adUnitId, AdRequest.Builder().build(), callback)
        } catch (e: Exception) {
            ad.loading = false
            ad.ready = false
            NetworkRepository.getInstance().networkLiveData.removeObserver(ad.networkCallback)
            val snapshot = RewardedAdAdapter.copyListeners(ad)
            for (listener in snapshot) {
                listener.onClosed(ad)
                ad.removeListener(listener)
            }
        }
    }
