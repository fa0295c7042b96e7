/*
 * Reports the outcome of one ad load to analytics as a single event holding type, result code,
 * duration and region. It is skipped when analytics is unavailable.
 */
package app.analysis

import android.os.Bundle
import app.ads.AdsRepository
import app.remote.firebase.FirebaseRepository

class LoadingAdsLogger(
    private val adsType: Int,
    private val source: String?,
    private val duration: Long,
    private val result: Int
) {

    operator fun invoke() {
        AdsRepository.TAG

        FirebaseRepository.getInstance().getAnalytics()?.logEvent("loading_ads_event", Bundle().apply {
            putInt("type", adsType)
            putInt("code", result)
            putLong("duration", duration)
            putString("region", source)
        })
    }

}
