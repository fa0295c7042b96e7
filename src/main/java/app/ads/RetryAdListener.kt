/*
 * Updates the shared AdsRepository bookkeeping for one placement as its ads close, fail, load and
 * leave the queue.
 */
package app.ads

/**
 * 重试监听器
 */
internal class RetryAdListener(private val owner: PreloadNativeAdsJob) : AdEventListener {
    override fun onShown() {
    }

    /**
     * 广告关闭回调
     */
    override fun onDismiss() {
        AdsRepository.resetSceneIfNeeded(owner.repository, 0, 1)
        owner.repository.tryAcquirePermit(owner.repository.adQueues[owner.placementId]?.first)
    }

    /**
     * 广告加载失败回调
     * @param code 客户端错误码
     */
    override fun onFailed(code: Int) {
        AdsRepository.cancelSceneJob(owner.repository, owner.placementId)
        owner.repository.tryAcquirePermit(owner.repository.adQueues[owner.placementId]?.first)
        // Only client code 1 counts as a request; every other code still raises the slot's counter
        // below.
        if (code == 1) {
            AdsRepository.incrementRequestCount(owner.repository, owner.placementId)
        }
        owner.repository.adQueues[owner.placementId]?.third?.incrementAndGet()
    }

    /**
     * 广告加载成功回调
     */
    override fun onLoaded() {
        // Zeroing the counter that onFailed raises makes it hold the failures since the last
        // successful load.
        owner.repository.adQueues[owner.placementId]?.third?.set(0)
    }

    /**
     * 广告移除队列回调
     * @param self 广告
     */
    override fun onRemoved(self: AdInstance) {
        owner.repository.adQueues[owner.placementId]?.second?.remove(self)
    }
}
