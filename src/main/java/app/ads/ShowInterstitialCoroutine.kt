/*
 * Reports an interstitial ad show to the shared SessionController. If no controller exists yet, it
 * first creates one from a resolved LogApi and the NetworkRepository instance.
 */
package app.ads

import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.lightsail.ads.model.OkInterstitialAd

/** 报告插屏(全屏)广告(ads/model/OkInterstitialAd)展示的协程扩展．*/
suspend fun OkInterstitialAd.showInterstitialCoroutine(request: HarbourInterstitialAd) {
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
    // The ad supplies its adId, and its adResourceId is sent as uid. The request supplies the
    // sessionId, and its slotId is sent as pageId.
    SessionController.instance!!.apply {
        reportAdShow(adId = this@showInterstitialCoroutine.adId,
            sessionId = request.sessionId,
            pageId = request.slotId,
            uid = this@showInterstitialCoroutine.adResourceId)
    }
}
