package app.ads

import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Waits a random 50 to 149 ms, then starts loading with retries.
 */
suspend fun FacebookNativeAd.startLoadAd() {
    delay(50 + Random.nextLong(100))
    loadAdWithRetry()
}
