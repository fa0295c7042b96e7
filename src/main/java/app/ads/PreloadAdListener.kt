/*
 * On dismiss, marks the repository initialized the first time only. On removal, it updates the
 * slot's permit, request count and counter, then drops the instance from the slot's queue.
 */
package app.ads

internal class PreloadAdListener(private val owner: PreloadInterstitialAds2) :
    AdListenerAdapter() {
    override fun onDismiss() {
        owner.repository.initialized.compareAndSet(false, true)
    }

    override fun onRemoved(self: AdInstance) {
        owner.repository.tryAcquirePermit(owner.repository.adQueues[owner.adSlot]?.first)
        AdsRepository.incrementRequestCount(owner.repository, owner.adSlot)
        owner.repository.adQueues[owner.adSlot]?.third?.incrementAndGet()
        owner.repository.adQueues[owner.adSlot]?.second?.remove(self)
    }
}
