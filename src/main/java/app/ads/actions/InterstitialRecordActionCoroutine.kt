/*
 * Records an action on an interstitial ad through the shared SessionController, creating the
 * controller first if no caller has set it yet. Every value in the record is read from the ad
 * itself, not from a request.
 */
package app.ads.actions

import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.lightsail.ads.model.OkInterstitialAd

/** 报告插屏(全屏)广告(ads/model/OkInterstitialAd)行为记录的协程扩展．*/
suspend fun OkInterstitialAd.interstitialRecordActionCoroutine() {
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
    // The ad's adResourceId is sent as instanceId, while its uid and sessionId are passed through
    // unchanged.
    SessionController.instance!!.apply {
        reportAdRecord(adId = this@interstitialRecordActionCoroutine.adId,
            sessionId = this@interstitialRecordActionCoroutine.sessionId,
            uid = this@interstitialRecordActionCoroutine.uid,
            instanceId = this@interstitialRecordActionCoroutine.adResourceId)
    }
}
