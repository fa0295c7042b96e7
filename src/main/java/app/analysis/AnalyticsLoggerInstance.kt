package app.analysis

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import com.miderex.core.model.ProxyQos
import com.miderex.lightsail.home.model.UpgradeInfo

/**
 * Kotlin callers use the Java singleton AnalyticsLogger as an object (AnalyticsLogger.logCount(...),
 * AnalyticsLogger.launch { }): this value of the same name stands for AnalyticsLogger.INSTANCE.
 */
val AnalyticsLogger: AnalyticsLogger get() = app.analysis.AnalyticsLogger.INSTANCE

/**
 * The BuryingPoint jobs the upgrade and check-connection screens log, run on the same context as
 * AnalyticsLogger.
 */
object UsageLogger : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = app.analysis.AnalyticsLogger.INSTANCE.coroutineContext

    /** One upgrade row through UpgradeLogger. */
    suspend fun logUpgrade(info: UpgradeInfo?, upgradeType: Int, dismissible: Boolean) =
        UpgradeLogger(info, upgradeType, dismissible)()

    /** One checkConnection row through SessionController.reportUserActive. */
    fun logServerUsage(code: Int?, version: Int?, proxyType: Int?, delay: Long, reused: Boolean, reconnectable: Boolean,
                       isDirect: Boolean, qos: ProxyQos?, grade: Int, frame: Int) =
        SessionController.getInstance().reportUserActive(code, version, proxyType, delay, reused, reconnectable, isDirect, qos, grade, frame)
}
