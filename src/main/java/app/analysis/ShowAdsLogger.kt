/*
 * Logs that an ad was shown, with its placement, ad type and region.
 */
package app.analysis

import android.os.Bundle
import app.ads.AdsRepository
import app.datasource.okhttp.DeviceInfo
import app.remote.firebase.FirebaseRepository

class ShowAdsLogger(
    private val placeId: Int,
    private val adsType: Int,
    private val source: String?
) {

    operator fun invoke() {
        AdsRepository.TAG

        FirebaseRepository.getInstance().getAnalytics()?.logEvent("show_ads_event", Bundle().apply {
            putInt("scene", placeId)
            putInt("ads_type", adsType)
            // A null source falls back to the device country code for the region.
            putString(
                "region",
                source ?: DeviceInfo.countryCode
            )
        })

    }

}
