package app.ads

import kotlinx.coroutines.sync.Semaphore

/**
 * Builds one ad of the given type and offers it to that type's queue only when the paired
 * semaphore grants a permit without waiting.
 */
suspend fun preloadRewardedCoroutine(repository: AdsRepository, adType: Int) {
    val adUnitId = repository.getAdUnitId(adType)
    val pair = repository.adQueues[adType]
    val produce = pair?.first
    // tryAcquire returns false instead of suspending when no permit is free, and the permit it
    // takes is not released here.
    val hasProducer = produce != null && (produce as Semaphore).tryAcquire()

    if (hasProducer) {
        val defaultActions = DefaultActions(repository, adType)
        val creation = AdFactory.createAd(adType, adUnitId, defaultActions)
        repository.adQueues[adType]?.second?.offer(creation)
    }
}
