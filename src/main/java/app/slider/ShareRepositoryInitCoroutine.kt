/*
 * Attaches the share repository's two mediator sources. Installed-app changes feed the share list
 * through RedeemListObserver, and connectivity changes drive share-link creation through
 * ShareStateObserver.
 */
package app.slider

import app.home.repository.AppsRepository

class ShareRepositoryInitCoroutine(
    val shareRepository: ShareRepository,
    private val appsRepository: AppsRepository
) {

    fun run() {
        // 初始化数据
        shareRepository.sharesLiveData.addSource(appsRepository.installedAppsLive, RedeemListObserver(this))
        // 保证在网络OK的情况下初始化数据。
        shareRepository.uriLiveData.addSource(shareRepository.network.connectedLiveData, ShareStateObserver(this))
    }
}
