package app.ads

import kotlin.jvm.internal.Ref

/** Picks the best loaded interstitial into result and attaches listener to it. */
class PickAdJob(private val repository: AdsRepository) {
    operator fun invoke(result: Ref.ObjectRef<AdInstance?>, listener: AdShowListener?, scene: Int) {
        result.element = repository.pickInterstitialAd()
        if (listener != null) result.element?.addListener(listener)
    }
}
