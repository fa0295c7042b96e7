/*
 * Passes ten connection-check values unchanged to reportUserActive on the shared
 * SessionController, creating that controller on first use under a lock on its class. The nullable
 * network type, signal level and carrier id are forwarded as they are, so any null handling
 * belongs to reportUserActive.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.core.model.ProxyQos

/**
 * Reports a user-active connection check, including the given [ProxyQos],
 * through [SessionController.reportUserActive].
 */
internal class UserActiveCheckConnectionTask(
    private val networkType: Int?,
    private val signalLevel: Int?,
    private val carrierId: Int?,
    private val durationMs: Long,
    private val isWifi: Boolean,
    private val isRoaming: Boolean,
    private val isConnected: Boolean,
    private val proxyQos: ProxyQos,
    private val sampleCount: Int,
    private val sampleRank: Int
) {

    suspend fun run() {
        // Lazily create the shared controller under a class lock.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                // The second check inside the lock stops two threads that both saw null from
                // building two controllers.
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        val manager = SessionController.instance!!

        manager.reportUserActive(
            networkType, signalLevel, carrierId,
            durationMs, isWifi, isRoaming, isConnected,
            proxyQos, sampleCount, sampleRank
        )
    }
}
