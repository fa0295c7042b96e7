/*
 * Runs a staged connection check for CheckConnectionFragment2. Each UI step is pushed to the main
 * thread and waited on, with pauses between steps, while the proxy quality test and the two URL
 * probes run on the calling coroutine. The proxy from AdStateStore, the probe results and the
 * fragment's vpnOff and proxyFlag state are combined into one connected verdict, which is shown on
 * screen. The same results then go into two fire-and-forget logs, one through SessionController
 * and one through UsageLogger, after the SessionController and VpnController singletons are
 * created if needed.
 */
package app.home.fragment

import android.content.Context
import app.analysis.SessionController
import app.analysis.UsageLogger
import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.home.VpnController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CheckVpnAction(private val owner: CheckConnectionFragment2, private val appContext: Context) {

    suspend operator fun invoke() {
        val proxy = AdStateStore.fetchProxy()
        // UI steps block until they have run on the main thread
        runBlocking(Dispatchers.Main) { showConnecting(owner) }
        owner.pause(2000)
        // vpnOff is read on the main thread and stored on the owner, because the verdict and both
        // logs read it from there later.
        owner.vpnOff = runBlocking(Dispatchers.Main) { readVpnState(owner) }
        owner.pause(200)
        runBlocking(Dispatchers.Main) { showCheckingUi(owner) }

        val (canConnect, badKb, useful) = owner.checkProxyQuality(appContext, proxy)
        // The usefulness flag is stored in proxyFlag, and the verdict below reads it back from
        // there instead of using the local value.
        owner.proxyFlag.getAndSet(useful)
        owner.pause(200)
        runBlocking(Dispatchers.Main) { logVpnChecking(owner) }

        val (googleOk, googleStatus) = owner.checkUrl("http://www.google.com/generate_204") { verifyGoogle200(it) }
        owner.pause(500)
        runBlocking(Dispatchers.Main) { showQosStatus(owner) }

        val (facebookOk, facebookStatus) = owner.checkUrl("http://www.facebook.com/") { verifyFacebook200(it) }
        runBlocking(Dispatchers.Main) { recordReachability(owner, googleOk, facebookOk) }

        owner.pause(300)
        // The result is connected only if every check passed. For example, a failed Facebook probe
        // makes it false even when the proxy and Google probes succeeded.
        val vpnConnected = !owner.vpnOff && canConnect && owner.proxyFlag.get() && googleOk && facebookOk
        runBlocking(Dispatchers.Main) { applyVpnState(owner, vpnConnected) }

        // Double-checked locking creates the shared SessionController only once, even when several
        // checks run concurrently.
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.createService(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        SessionController.instance!!
        val useFlag = if (owner.useFlag) 1 else 0
        // These values are copied into locals before the launch, so the background log records
        // them as they are at this point.
        val vpnOn = !owner.vpnOff
        val statuses = arrayListOf(googleStatus, facebookStatus)
        GlobalScope.launch(AdStateStore.backgroundDispatcher()) {
            SessionController.sendVpnStatusLog(
                vpnOn,
                canConnect,
                badKb,
                statuses,
                useFlag,
                vpnConnected
            )
        }

        val serverId = proxy?.vpsId
        val cityId = proxy?.cityId
        val serverType = proxy?.port
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        val startTime = VpnController.instance!!.startTime
        val vpnOnNow = !owner.vpnOff
        UsageLogger.launch {
            UsageLogger.logServerUsage(
                serverId,
                cityId,
                serverType,
                startTime,
                vpnConnected,
                vpnOnNow,
                canConnect,
                badKb,
                googleStatus,
                facebookStatus
            )
        }
    }
}
