/*
 * Runs one complete VPN start and reports each stage through repository broadcasts. The stages
 * are: claim the connecting flag, wait for the client service, get VPN permission, start the VPN
 * service, pick or fetch a proxy, then establish and verify the tunnel. Each failure broadcasts or
 * flags the failure, calls stopVpn with its own code, logs a proxy result and returns early. State
 * shared with other callers lives on the repository: the vpnConnecting, updateInProgress and
 * vpnActive atomics plus the LiveData flags. On success the connect count is persisted, analytics
 * fire, ads may load and a notification is cancelled.
 */
package app.home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import app.ads.AdsRepository
import app.analysis.AnalyticsLogger
import app.analysis.BuryingPointTriesTask
import app.analysis.ConnSuccessLogger
import app.analysis.FetchServersFailTask
import app.analysis.SessionController
import app.analytics.api.LogApi
import app.vpn.service.SystemServices
import app.datasource.AdStateStore
import app.datasource.DataStoreScope
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.net.params.DeviceInfo
import app.notification.NotificationChannelFactory
import app.servers.ProxyManager
import com.miderex.core.model.RealTimeTrafficLog
import com.miderex.lightsail.AppTileService
import com.miderex.lightsail.home.ui.activity.HomeActivity
import com.miderex.lightsail.location.model.CityWithOneServerVo
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.asBlock

/**
 * stopAfterStart only decides, after a verified tunnel, whether ads are loaded.
 */
class StartVpnFromAnywhere(
    private val repository: VpnRepository,
    private val context: Context,
    private val stopAfterStart: Boolean
) {
    suspend fun run() {
        // compareAndSet lets just one caller past this gate; a second run started while the flag
        // is true returns at once without broadcasting anything.
        if (!repository.vpnConnecting.compareAndSet(false, true)) {
            return
        }

        repository.broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")

        // A false result from the client service stops the VPN with code 10 before any permission
        // or network work is done.
        val started = repository.clientServiceAsync().await()
        if (!started) {
            repository.stopVpn(context, 10)
            AnalyticsLogger.logProxy(null, 1)
            return
        }

        // The prefix match ignores case, so a library path such as "/MNT/ASEC/app-1/lib" is
        // rejected too; failedLiveData is set in both branches so observers always see this run's
        // outcome.
        if (context.applicationInfo.nativeLibraryDir.startsWith("/mnt/asec", true)) {
            repository.failedLiveData.value = true
            repository.stopVpn(context, 12)
            AnalyticsLogger.logProxy(null, 2)
            return
        } else {
            repository.failedLiveData.value = false
        }

        // prepare returns null once the user has granted VPN permission; any exception it throws
        // is counted as not permitted.
        val permitted = try {
            VpnService.prepare(context.applicationContext) == null
        } catch (_: Exception) {
            false
        }

        repository.connectedLiveData.value = false

        if (!permitted) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                action = "com.miderex.lightsail.vpn.ACTION_VPN_PERMISSION"
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // A quick settings tile has to collapse the panel to show the permission screen
            if (Build.VERSION.SDK_INT >= 24 && context is AppTileService) {
                context.startActivityAndCollapse(intent)
            } else {
                context.startActivity(intent)
            }

            // connectingLiveData stays true while first() suspends until requireTileState emits; a
            // false emission flips the flags back and stops with code 11.
            repository.connectingLiveData.value = true
            val granted = repository.requireTileState().first()
            if (!granted) {
                repository.connectedLiveData.value = true
                repository.connectingLiveData.value = false
                repository.stopVpn(context, 11)
                AnalyticsLogger.logProxy(null, 3)
                return
            }
            repository.connectingLiveData.value = false
        }

        // updateInProgress is raised before the old client is torn down, and every later exit path
        // lowers it again.
        repository.updateInProgress.getAndSet(true)

        repository.disconnectClient(context)

        // NonCancellable lets the service start run to completion and return its result even if
        // the calling coroutine is cancelled meanwhile.
        val serviceStarted = withContext(NonCancellable) {
            repository.startVpnService(context)
        }

        if (!serviceStarted) {
            repository.broadcastVpnAction(
                context,
                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL"
            )
            repository.stopVpn(context, 8)
            repository.updateInProgress.set(false)
            AnalyticsLogger.logProxy(null, 4)
            return
        }

        repository.broadcastVpnAction(
            context,
            "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS",
        )

        val traffic = AdStateStore.fetchCount()

        // SessionController is created lazily under a class lock with a second null check, so
        // concurrent runs build at most one instance.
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

        SessionController.instance!!.trafficLog?.apply {
            startTime = System.currentTimeMillis()
        }

        // When selection.first is 2, selectServer has already supplied the result in second; any
        // other value falls back to fetchProxy on the repository scope.
        val selection = ProxyManager.selectServer(traffic, 10000L)

        val result = if (selection.first == 2) {
            selection.second
        } else {
            ConnectionRepository.getInstance().fetchProxy(
                repository.scope,
                repository.proxyCallbacks
            ).await()
        }

        // A missing result or a null proxy in result.first sends the run down the fetch-failure
        // path with stop code 5.
        if (result == null || result.first == null) {
            AnalyticsLogger.launch { FetchServersFailTask().run() }

            repository.broadcastVpnAction(
                context,
                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL",
            )
            repository.stopVpn(context, 5)
            repository.updateInProgress.set(false)
            AnalyticsLogger.logProxy(null, 5)
            return
        }

        repository.broadcastVpnAction(
            context,
            "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE",
        )

        AnalyticsLogger.reportProgress(500)

        val cityVo: CityWithOneServerVo = result.second
        // The ad id cache is keyed by the chosen city's abbreviation, or the device country code
        // when that is null, with a counter reset to zero.
        AdsRepository.instance.adIdCache = Pair(
            cityVo.abbreviation ?: DeviceInfo.countryCode(),
            AtomicInteger(0)
        )

        // startConnection runs in GlobalScope, so it is not tied to this call and proceeds
        // alongside establishVpn below.
        GlobalScope.launch {
            repository.startConnection(result)
        }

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

        // If a real-time traffic holder exists, its endAction runs first and its log is handed to
        // establishVpn; otherwise null is passed.
        val trafficHolder = SessionController.instance!!.realTimeTraffic
        val trafficLog: RealTimeTrafficLog? = if (trafficHolder == null) {
            null
        } else {
            trafficHolder.endAction.invoke()
            trafficHolder.log
        }

        // Both entries are the same proxy, so distinct leaves a one-element list.
        val proxies = listOf(result.first, result.first).distinct()
        // Tunnelling all traffic is the default when no setting has been stored.
        val tunnelAll = AdStateStore.fetchTunnelAll() ?: true
        val bypassLan = AdStateStore.fetchBypassLan()

        repository.establishVpn(context, trafficLog, proxies, tunnelAll, bypassLan)

        val established = withContext(NonCancellable) {
            repository.checkVpnEstablished()
        }

        if (!established) {
            AnalyticsLogger.launch(block = BuryingPointTriesTask(null).asBlock())

            repository.broadcastVpnAction(
                context,
                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL",
            )
            repository.stopVpn(context, 3)
            repository.updateInProgress.getAndSet(false)

            AnalyticsLogger.logProxy(null, 6)
            return
        } else {
            // The incremented count is captured in a local before the async save, so the coroutine
            // persists exactly the value produced here.
            AdStateStore.connectCount++
            val count = AdStateStore.connectCount
            DataStoreScope.launch { AdStateStore.saveConnectCount(count) }

            AnalyticsLogger.launch { ConnSuccessLogger()() }

            AnalyticsLogger.logProxy(result.first, 0)

            // Ads load only for stopAfterStart runs whose stored status is below the limit;
            // min(40000L, 30000L) evaluates to 30000L.
            if (stopAfterStart && AdStateStore.fetchStatus() < AdStateStore.statusLimit()) {
                AdsRepository.instance.loadAds(min(40000L, 30000L))
            } else {
                AdStateStore.fetchStatus()
            }
        }

        // The flags change before the success broadcasts, so receivers reacting to them see the
        // VPN marked active and no update in progress.
        repository.vpnConnecting.getAndSet(false)
        repository.vpnActive.getAndSet(true)
        repository.updateInProgress.getAndSet(false)

        repository.broadcastVpnAction(
            context,
            "com.miderex.lightsail.vpn.ACTION_VPN_END_LOAD_ADS"
        )

        repository.broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")

        // The notification with id idBaseLow is cancelled only when a NotificationManager is
        // available.
        val manager: NotificationManager? = SystemServices().notificationManager
        manager?.cancel(NotificationChannelFactory.idBaseLow)
    }
}
