package app.ads

class PreloadRewardedAdsJob(val repository:AdsRepository, val placementId: Int, val adUnitId:String) {

    fun invokeSuspend() {
        // Same guard as the native preload: without the permit, nothing loads.
        if(repository.adQueues[placementId]?.first?.tryAcquire() == true) {
            val ad = AdInstance.factory.create(placementId, adUnitId, RewardedAdEventListener(this))
            repository.adQueues[placementId]?.second?.offer(ad)
        }
    }

}
