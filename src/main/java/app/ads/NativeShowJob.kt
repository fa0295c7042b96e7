/*
 * Records a native ad impression through the shared SessionController. The controller is created
 * on first use under double-checked locking, with a LogApi service and the NetworkRepository
 * instance. The log entry combines identifiers from the placement and the native ad controller.
 */
package app.ads

import app.ads.actions.OkNativeAd
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository

suspend fun NativeShowJob(placement: OkNativeAd, nativeAd: NativeAdController) {
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(ServiceLocator.create(LogApi::class.java), NetworkRepository.getInstance())
                }
            }
        }
        val sessionController = SessionController.instance!!
        sessionController.logAdShow(placement.adId, nativeAd.requestId, nativeAd.adSlot, placement.adResourceId)
    }
