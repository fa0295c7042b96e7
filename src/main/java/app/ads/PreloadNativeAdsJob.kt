package app.ads

class PreloadNativeAdsJob (val repository:AdsRepository, val placementId: Int, val adUnitId:String) {

    fun invokeSuspend() {
        // Loads only while this placement's lock is held; a missing queue skips loading.
        if(repository.adQueues[placementId]?.first?.isLocked == true) {
            val ad = AdInstance.factory.create(placementId, adUnitId, RetryAdListener(this))
            repository.adQueues[placementId]?.second?.offer(ad)
        }
    }
}
