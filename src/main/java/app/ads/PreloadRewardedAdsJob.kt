package app.ads

class PreloadRewardedAdsJob(val repository:AdsRepository, val placementId: Int, val adUnitId:String) {

    fun invokeSuspend() {
        // Same guard as the native preload: without the permit, nothing loads.
        if(repository.adQueues[placementId]?.first?.tryAcquire() == true) {
            val ad = AdInstance.factory.create(placementId, adUnitId, RewardedAdEventListener(this))
            // The ready notice: a loaded rewarded ad starts RewardedAdReadyNotifier, a shown one stops it.
            ad.addListener(AdRequestCallback(repository, placementId))
            repository.adQueues[placementId]?.second?.offer(ad)
        }
    }

}
