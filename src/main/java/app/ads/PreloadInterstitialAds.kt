/*
 * Creates a new ad for a placement and queues it when a permit can be acquired, or always when
 * forceLoad is set. Without a queue entry, a forced ad is created but not queued.
 */
package app.ads

class PreloadInterstitialAds(
    internal val repository: AdsRepository,
    private val forceLoad: Boolean,
    internal val placementId: Int,
    private val adUnitId: String
) {
    operator fun invoke() {
        val needLoad = repository.adQueues[placementId]?.first?.tryAcquire() ?: false
        if (needLoad || forceLoad) {
            val instance =
                AdInstance.create(placementId, adUnitId, AdStateListener(this))
            repository.adQueues[placementId]?.second?.offer(instance)
        }
    }
}
