/*
 * Records an action on a native ad through the shared SessionController. If no controller exists
 * yet, one is created while holding a class-level lock.
 */
package app.ads.actions

import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

/** 报告原生广告(ads/model/OkNativeAd)行为记录的协程扩展．*/
suspend fun OkNativeAd.nativeRecordActionCoroutine() {
    // 双重检查锁定,懒加载 SessionController 单例
    if (SessionController.instance == null) {
        synchronized(SessionController::class.java) {
            if (SessionController.instance == null) {
                SessionController.instance = SessionController(
                    ServiceLocator.resolve(LogApi::class.java),
                    NetworkRepository.getInstance())
            }
        }
    }
    // As with interstitial ads, adResourceId is sent as instanceId, and the ad's own sessionId and
    // uid are sent unchanged.
    SessionController.instance!!.apply {
        reportAdRecord(adId = this@nativeRecordActionCoroutine.adId,
            sessionId = this@nativeRecordActionCoroutine.sessionId,
            uid = this@nativeRecordActionCoroutine.uid,
            instanceId = this@nativeRecordActionCoroutine.adResourceId)
    }
}
