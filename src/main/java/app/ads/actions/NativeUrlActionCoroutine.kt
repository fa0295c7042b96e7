/*
 * Calls OkRequester.fetchParams with the native ad's targetSource. Any Exception is swallowed,
 * including the one thrown when a null targetSource fails the !! check.
 */
package app.ads.actions

import app.datasource.network.params.OkRequester

/** 以原生广告(ads/model/OkNativeAd)的目标地址调用 OkRequester 的协程扩展,忽略异常．*/
suspend fun OkNativeAd.nativeUrlActionCoroutine() {
    try {
        OkRequester.fetchParams(targetSource!!)
    } catch (e: Exception) {
    }
}
