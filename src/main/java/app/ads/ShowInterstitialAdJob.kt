package app.ads

import android.app.Activity

/** Shows the best loaded interstitial over activity, handing it adCallback. */
class ShowInterstitialAdJob(private val repository: AdsRepository) {
    operator fun invoke(activity: Activity, adCallback: AdCallback) {
        repository.pickInterstitialAd()?.show(null, null, activity, adCallback)
    }
}
