/*
 * Suspends briefly, then loads the holder's ads via the AdLoader; cancelling the coroutine during
 * the delay skips the load.
 */
package app.ads

import com.google.android.gms.ads.AdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun CoroutineScope.loadAdDelay(holder: AdmobNativeAd, adLoader: AdLoader) {
    // random 50-149 ms delay before loading
    delay(50+Random.nextLong(100))
    holder.safeLoadAds(adLoader)
}
