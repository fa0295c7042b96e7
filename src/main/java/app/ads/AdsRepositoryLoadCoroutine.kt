/*
 * Runs the repository's ad-loading loop until enabled becomes false. When no ad is available and
 * config allows ads, it requests every slot that canShowAd permits, resets the back-off step and
 * waits one second. Otherwise it waits powerBase[current] seconds in a job stored in jobHolder,
 * where it can be cancelled from outside. A cancelled wait resets the step and the counts for the
 * holder's type.
 */
package app.ads

import app.location.store.PremiumTimeTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun AdsRepository.loadAdLoop(scope: CoroutineScope) {
    preloadAds()

    while (true) {
        if (!enabled) break
        if (noAdAvailable() && isAdEnabledByConfig()) {
            if (canShowAd(11)) loadAd(scope, 11, "AD_UNIT_ID_11")
            if (canShowAd(12)) loadAdWithDefaults(scope, 12, "AD_UNIT_ID_12")
            if (canShowAd(13)) requestNativeAd(scope, 13, "AD_UNIT_ID_13")
            if (canShowAd(14)) requestNativeAd(scope, 14, "AD_UNIT_ID_14")
            if (canShowAd(21)) loadAdWithDefaults(scope, 21, "PLACEMENT_ID_21")
            if (canShowAd(22)) loadAdWithDefaults(scope, 22, "PLACEMENT_ID_22")
            if (canShowAd(23)) requestNativeAd(scope, 23, "PLACEMENT_ID_23")
            if (canShowAd(15)) requestAd(scope, 15, "AD_UNIT_ID_15")

            current = 0
            delay(1000L)
        } else {
            // Caps the step at the last index, so waits stop growing there, e.g. with size 4 a
            // step of 4 becomes 3.
            current = if (current >= powerBase.size - 1)
                powerBase.size - 1 else current
            // Back-off wait; cancelling the job resets the step counter below.
            runCatching {
                val job = GlobalScope.launch(PremiumTimeTracker.singleDispatcher) {
                    delay(powerBase[current] * 1000L)
                }
                if (jobHolder == null) {
                    jobHolder = JobHolder(-1, job)
                } else {
                    jobHolder?.job = job
                }

                jobHolder?.job?.join()
            }.onFailure { if (it is CancellationException) throw it }
            jobHolder?.let {
                if (it.job?.isCancelled == true) {
                    current = 0
                    resetCounts(it.type)
                }
            }

            current++
        }
    }
}
