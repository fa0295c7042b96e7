package app.ads

class PreloadRewardedAdsJob(val repository:AdsRepository, val placementId: Int, val adUnitId:String) {

    fun invokeSuspend() {
        // Same guard as the native preload: without the held lock, nothing loads.
        if(repository.adQueues[placementId]?.first?.isLocked == true) {
            val ad = AdInstance.factory.create(placementId, adUnitId, RewardedAdEventListener(this))
            repository.adQueues[placementId]?.second?.offer(ad)
        }
    }

}
