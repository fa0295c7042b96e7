package app.ads

/**
 * Callbacks an ad sends to its users. onRemoved passes the ad, so one listener can serve several
 * ads.
 */
interface AdEventListener {
    // 广告UI展示
    fun onShown()

    // 广告dismiss
    fun onDismiss()

    // 广告加载成功
    fun onLoaded()

    // 广告加载失败，传入错误码
    fun onFailed(errorCode: Int)

    // 通知移除该广告
    fun onRemoved(ad: AdInstance)
}
