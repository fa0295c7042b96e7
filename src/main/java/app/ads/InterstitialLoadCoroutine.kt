/*
 * Waits a random 50 to 149 ms, then starts AppInterstitialAd.loadAd for the ad.
 */
package app.ads

import kotlinx.coroutines.delay
import kotlin.random.Random

class InterstitialLoadCoroutine(
    private val ad: AppInterstitialAd
) {

    suspend fun run() {
        val delayTime = Random.nextLong(100) + 50
        delay(delayTime)
        AppInterstitialAd.loadAd(ad)
    }
}
