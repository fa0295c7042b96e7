/*
 * Maps rewarded ad events to the repository: for placement 15 only, loading posts ads enabled and
 * showing posts disabled.
 */
package app.ads

class RewardedAdEventListener (private val job: PreloadRewardedAdsJob): AdListenerAdapter() {

    override fun onShown() {
        if(job.placementId == 15) {
            job.repository.adsEnabledLiveData.postValue(false)
        }
    }

    override fun onLoaded() {
        if(job.placementId == 15) {
            job.repository.adsEnabledLiveData.postValue(true)
        }
    }

    /**
     * Removal works for every placement: it updates the queue's permit and counters, drops the ad,
     * and always posts disabled.
     */
    override fun onRemoved(ad: AdInstance) {
        job.repository.tryAcquirePermit(job.repository.adQueues[job.placementId]?.first)
        job.repository.incrementRequestCount(job.placementId)
        job.repository.adQueues[job.placementId]?.third?.incrementAndGet()
        job.repository.adQueues[job.placementId]?.second?.remove(ad)
        job.repository.adsEnabledLiveData.postValue(false)
    }

}
