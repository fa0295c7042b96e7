/*
 * Fills the disconnect record held by the shared SessionController with elapsed time and traffic
 * figures, then flushes it. Callers can launch it as a suspend lambda over a CoroutineScope or
 * call run directly, and both reach the same body. The controller is built on first use with
 * double-checked locking.
 */
package app.analysis

import app.analytics.api.LogApi
import app.analytics.builder.DisConnectBuilder as Tracker1
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.home.AppsRepository
import com.miderex.core.analyse.Traffic
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Completes the traffic record on disconnect with the elapsed time and the
 * traffic byte counts, then sends it.
 */
internal class DisconnectEndTask(
    private val traffic: Traffic?,
    private val disconnectReason: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launchable form for Java callers (ConnectionClosedLambda). */
    constructor(traffic: Traffic?, disconnectReason: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(traffic, disconnectReason)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Lazily create the shared controller under a class lock.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        val manager = SessionController.instance!!

        // With no traffic detector the task returns before writing anything.
        val tracker: Tracker1 = manager.getTrafficDetector() ?: return

        if (!tracker.isInvalid()) {
            // Elapsed milliseconds since startTime: a start of 1000 and a current time of 6000
            // give 5000.
            tracker.put("d", System.currentTimeMillis() - tracker.startTime)
        }
        // A null traffic writes -1 here and in the three fields below instead of skipping them.
        val mobileRx = traffic?.rxRateMax ?: -1L
        if (!tracker.isInvalid()) tracker.put("mr", mobileRx)
        if (!tracker.isInvalid()) tracker.put("rt", traffic?.rxTotal ?: -1L)
        if (!tracker.isInvalid()) tracker.put("mt", traffic?.txRateMax ?: -1L)
        if (!tracker.isInvalid()) tracker.put("tt", traffic?.txTotal ?: -1L)
        // Only reason 4 sets a status, and that call has no isInvalid guard.
        if (disconnectReason == 4)
            tracker.setStatus(disconnectReason)
        tracker.put("p", if (AppsRepository.getInstance().initialized) 0 else 1)
        tracker.flush()
    }
}
