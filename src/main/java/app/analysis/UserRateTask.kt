package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.lightsail.location.model.UsageReport

/**
 * Reports the user's usage rating for a session and logs whether it was
 * bad (rating 1) or good.
 */
internal class UserRateTask(
    private val report: UsageReport,
    private val rating: Int
) : CoroutineTask() {
    constructor(report: UsageReport, rating: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(report, rating)

    override suspend fun invoke() = run()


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

        // If this call throws, the rating counter below is not logged.
        manager.reportUserRate(
            report.cityId, report.vpsId, report.port, report.duration, rating
        )
        // Only rating 1 counts as bad; every other value, including 0, is logged as good.
        AnalyticsLogger.logCount(if (rating == 1) "usage_rating_bad" else "usage_rating_good")
    }
}
