/*
 * Records a successful connection. It ensures the shared SessionController exists, completes and
 * flushes its connection tracker when one is present, and then logs a conn_succ analytics event.
 */
package app.analysis

import android.os.Bundle
import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.home.AppsRepository
import app.network.NetworkRepository

class ConnSuccessLogger() {
    suspend operator fun invoke() {
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java), NetworkRepository.getInstance()
                    )
                }
            }
        }
        // 使用 SessionController 记录
        SessionController.instance!!.let { sessionController ->
            sessionController.getConnectionTracker()?.let { record ->
                record.setSuccess(true)
                record.stampElapsed()
                // The record counts as passive when AppsRepository is already initialized, and it
                // is flushed only after success, elapsed time and this flag are set.
                record.setPassive(AppsRepository.getInstance().initialized)
                record.flush()
            }
            // The event is logged even without a tracker, and a missing city reports source 1.
            AnalyticsLogger.logBundleEvent("conn_succ", Bundle().apply {
                // 线路类型 1/2 对应免费/付费线路
                putInt("source", if (AdStateStore.getCity()?.isPremium == true) 2 else 1)
            })
        }
    }
}
