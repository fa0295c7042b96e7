/*
 * Queues a new ad for a slot only when a permit can be acquired. Its AdStateListener is built from
 * a non-forced PreloadInterstitialAds for the same slot and unit id.
 */
package app.ads

class PreloadInterstitialAds2(
    internal val repository: AdsRepository,
    internal val adSlot: Int,
    private val adUnitId: String
) {
    operator fun invoke() {
        val needLoad = repository.adQueues[adSlot]?.first?.tryAcquire() ?: false
        if (needLoad) {
            val instance =
                AdInstance.create(adSlot, adUnitId, AdStateListener(PreloadInterstitialAds(repository, false, adSlot, adUnitId)))
            repository.adQueues[adSlot]?.second?.offer(instance)
        }
    }
}
