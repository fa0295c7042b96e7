/*
 * Reports a connection check to the shared SessionController, passing the traffic sample, its
 * real-time log, the timestamp and the attempt number unchanged. The class is itself a suspend
 * function of CoroutineScope, so it can serve directly as a coroutine body. Both entry points end
 * in the no-argument invoke, which creates the controller lazily under a lock on its class before
 * reporting.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.RealTimeTrafficLog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ConnectionCheckLogger(
    private val traffic: Traffic,
    private val trafficLog: RealTimeTrafficLog,
    private val timestamp: Long,
    private val attempt: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launchable form for Java callers (app.home.VpnServiceCallback). */
    constructor(traffic: Traffic, trafficLog: RealTimeTrafficLog, timestamp: Long, attempt: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(traffic, trafficLog, timestamp, attempt)

    /**
     * The scope is unused, and launching simply delegates to the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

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
        SessionController.instance!!.reportConnectionCheck(
            traffic = traffic, trafficLog = trafficLog, timestamp = timestamp, attempt = attempt
        )
    }
}
