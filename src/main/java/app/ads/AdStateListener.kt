/*
 * Keeps one placement's entry in the repository's adQueues in step with its ad. Removal drops the
 * ad from the entry's second element. A load resets the third element's counter to 0 and a failure
 * increments it. Dismissal and failure both call tryAcquirePermit with the first element.
 */
package app.ads

class AdStateListener(val owner: PreloadInterstitialAds) : AdEventListener {
    override fun onRemoved(ad: AdInstance) {
        owner.repository.adQueues[owner.placementId]?.second?.remove(ad)
    }

    override fun onShown() {
    }

    override fun onDismiss() {
        owner.repository.dismiss()
        val q = owner.repository.adQueues[owner.placementId]
        owner.repository.tryAcquirePermit(q?.first)
        owner.repository.initialized.compareAndSet(false, true)
    }

    override fun onLoaded() {
        owner.repository.adQueues[owner.placementId]?.third?.set(0)
    }

    override fun onFailed(errorCode: Int) {
        AdsRepository.cancelSceneJob(owner.repository, owner.placementId)
        val q = owner.repository.adQueues[owner.placementId]
        owner.repository.tryAcquirePermit(q?.first)
        if (errorCode == 1) {
            AdsRepository.incrementRequestCount(owner.repository, owner.placementId)
        }
        owner.repository.adQueues[owner.placementId]?.third?.incrementAndGet()
    }
}
