package app.home

import app.analysis.AnalyticsLogger
import app.analysis.SessionController
import app.analysis.TrackingScope
import app.servers.StatusPoller
import com.miderex.lightsail.location.model.AllServers2
import kotlinx.coroutines.launch

// The forms connectingCoroutine calls the analytics, the server-list check and the status poll in.

/** BuryingPoint.start: opens the connection records (BuryingPointStart). */
fun AnalyticsLogger.buryingPointStart() = TrackingScope.trackConnectStart()

/** BuryingPoint.connectCount: the connect count under "cc" of the open connection record. */
fun AnalyticsLogger.buryingPointConnectCount(count: Int) {
    launch {
        SessionController.getInstance().getConnectionTracker()?.takeUnless { it.isInvalid() }?.put("cc", count)
    }
}

/** BuryingPoint.onConfigTimeStamp: the server list's time under "ts" (OnConfigTimeStamp). */
fun AnalyticsLogger.onConfigTimeStamp(millis: Long) = TrackingScope.trackConnectTime(millis)

/** A list a connect may use: one with servers, dated within three days ([AllServers2.isValid]). */
fun AllServers2.Companion.isCompliant(servers: AllServers2?): Boolean = servers != null && isValid(servers)

/** The connect strategy's status after a pick ([StatusPoller.pollStatus]). */
suspend fun StatusPoller.poll() = pollStatus()
