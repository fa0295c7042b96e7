/*
 * Waits a random 50 to 149 ms, then calls safeLoadAds.
 */
package app.ads

import kotlin.random.Random
import kotlinx.coroutines.delay

class LoadAdDelayCoroutine(val interstitial: AdmobInterstitial) {
    suspend fun run() {
        delay(Random.nextLong(100L) + 50L)
        interstitial.safeLoadAds()
    }
}
