package app.ads

class PreloadNativeAdsJob (val repository:AdsRepository, val placementId: Int, val adUnitId:String) {

    fun invokeSuspend() {
        // Loads only when it takes the placement's permit; a missing queue skips loading.
        if(repository.adQueues[placementId]?.first?.tryAcquire() == true) {
            val ad = AdInstance.factory.create(placementId, adUnitId, RetryAdListener(this))
            repository.adQueues[placementId]?.second?.offer(ad)
        }
    }
}
