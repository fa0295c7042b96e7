/*
 * Runs a holder's interstitial load. It refreshes adsEnabled from VpnController, picks the
 * location code, waits a short random delay, then calls loadAd. If loadAd throws, it retries once
 * after three seconds and dismisses the holder if the retry also throws. Load results arrive
 * through AdListenerImpl, not here.
 */
package app.ads

import app.datasource.AdStateStore
import app.net.params.DeviceInfo
import app.home.VpnController
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.random.Random

internal suspend fun loadAdCoroutine(holder: InterstitialAdHolder) {
    // Update ads enabled state
    if (VpnController.instance == null) {
        synchronized(VpnController::class.java) {
            if (VpnController.instance == null) {
                VpnController.instance = VpnController()
            }
        }
    }
    holder.adsEnabled = VpnController.instance!!.isVpnConnected()

    // Determine location code
    holder.locationCode = resolveLocationCode(holder)

    // Random jitter
    val delayMillis = 50L + Random.nextLong(100L)
    // Random.nextLong(100) returns 0 to 99, so the wait is 50 to 149 ms.
    kotlinx.coroutines.delay(delayMillis)

    // Load the ad, retrying once on failure
    loadAdWithRetry(holder)
}

/**
 * With ads disabled, the device country code is used. Otherwise the city abbreviation is
 * upper-cased, so "par" becomes "PAR", with the country code as the fallback when the city or its
 * abbreviation is null.
 */
private suspend fun resolveLocationCode(holder: InterstitialAdHolder): String {
    if (!holder.adsEnabled) {
        return DeviceInfo.getCountryCode()
    }
    val city = AdStateStore.getCity()
    return city?.abbreviation?.uppercase(Locale.ENGLISH)
        ?: DeviceInfo.getCountryCode()
}

private suspend fun loadAdWithRetry(holder: InterstitialAdHolder) {
    try {
        // Only an exception thrown by this call starts the retry. Failures reported later through
        // onAdFailedToLoad do not.
        holder.ad.loadAd(AdRequest.Builder().build())
    } catch (e: Exception) {
        val repo = AdsRepository
        val tag = AdsRepository.TAG
        // Retry once after delay
        kotlinx.coroutines.delay(3000)
        try {
            holder.ad.loadAd(AdRequest.Builder().build())
        } catch (ex: Exception) {
            val retryRepo = AdsRepository
            val retryTag = AdsRepository.TAG
            // Dismiss on failure
            holder.dismiss()
        }
    }
}
