/*
 * Passes the interstitial ad's target address to OkRequester.fetchParams and discards any
 * Exception it throws, so callers never see a failure.
 */
package app.ads.actions

import app.datasource.network.params.OkRequester
import com.miderex.lightsail.ads.model.OkInterstitialAd

/** 以插屏(全屏)广告(ads/model/OkInterstitialAd)的目标地址调用 OkRequester 的协程扩展,忽略异常．*/
suspend fun OkInterstitialAd.interstitialUrlActionCoroutine() {
    try {
        OkRequester.fetchParams(targetSource ?: "")
    } catch (e: Exception) {
    }
}
