/*
 * Keeps one process-wide VPN state holder. It binds to the VPN service, reads its numeric status,
 * and sends start, stop and settings commands to it as foreground-service intents. The toggle
 * path, connect, binds, reads the status and then launches a start or stop job.
 * startVpnServiceFromAnyWhere runs the whole sequence: bind, consent, proxy choice, establish,
 * wait for connected, then wait for an ad. Results leave through broadcastAction, which updates
 * the tile, the widget, the LiveData fields and the one-slot channels. The shared state is the
 * atomic flags, the clients map of bound binders and the launched jobs.
 */
package app.home.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.service.quicksettings.TileService
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.ads.AdsRepository
import app.datasource.PreferencesKeys
import app.datasource.setUserSelectProxy
import app.analysis.AnalyticsLogger
import app.analysis.SessionController
import app.datasource.AdStateStore
import app.home.VpnController
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.RealTimeTrafficLog
import app.net.params.DeviceInfo
import app.notification.NotificationHelper
import app.remote.firebase.FirebaseRepository
import app.vpn.service.IVpnService
import app.vpn.service.VpnServiceCallback
import app.vpn.service.BaseApplication
import com.miderex.lightsail.AppTileService
import com.miderex.lightsail.AppVpnService
import com.miderex.lightsail.home.ui.activity.HomeActivity
import com.miderex.lightsail.widget.VpnStatusWidgetProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Repository class that is responsible for maintaining the vpn state and
 * responsible for connecting and disconnecting the vpn.
 */
class VpnRepository private constructor() {

    /**
     * Before each of these is replaced, the previous job is cancelled and joined, so a new start,
     * connect or stop does not overlap the earlier one of the same kind.
     */
    private var vpnJob: Job? = null
    private var stopJob: Job? = null
    private var startJob: Job? = null

    /**
     * Written on the main thread by broadcastAction: true on a success action, false on a stop
     * action.
     */
    val vpnActiveLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true on a failure action; nothing in this class sets it back to false.
     */
    val vpnErrorLiveData = MutableLiveData<Boolean>()
    /**
     * With capacity 1, a send suspends while an earlier event is still unread, so
     * broadcastAction's coroutine waits until a receiver takes it.
     */
    val connectChannel = Channel<Boolean>(1)
    @get:JvmName("disconnectChannelValue")
    val disconnectChannel = Channel<Boolean>(1)
    /**
     * Private; callers reach it through errorChannelSingleEvent, which drops any stale event
     * first.
     */
    private val errorChannel = Channel<Boolean>(1)
    /**
     * startVpn sends true here when consent is still missing. startVpnServiceFromAnyWhere receives
     * from it and treats false as a refusal.
     */
    val permissionChannel = Channel<Boolean>(1)
    val vpnStateChannel = Channel<Boolean>(1)
    private val vpnCallback = RunningStateListener(this)
    /**
     * In this class it is changed only inside Dispatchers.Main coroutines, which keeps this plain
     * HashMap on one thread.
     */
    var profileMap = hashMapOf<Int, TrafficListener2>()

    /**
     * Keyed by the Context that bound. The pair holds the binder client, which is null until
     * onServiceConnected, and the connection needed to unbind.
     */
    var clients = ConcurrentHashMap<Context, Pair<IVpnService?, ServiceConnection>>(3)

    /**
     * Re-entrancy guard for connect and startVpnServiceFromAnyWhere. Each return after taking it
     * clears it, directly or through onConnectFailed.
     */
    private val connecting = AtomicBoolean(false)
    /**
     * refreshStatus sets this from the service status. The start-from-anywhere and
     * stop-from-anywhere paths set it directly.
     */
    var connected = AtomicBoolean(false)
    /**
     * True while the service reports a code other than 0, 2 or 4. disconnectVpn clears it at once.
     */
    var isConnecting = AtomicBoolean(false)
    /**
     * connect does nothing while this is true.
     */
    var busy = AtomicBoolean(false)
    val disconnecting = AtomicBoolean(false)

    /**
     * Set only by the connection made in the single-argument ensureBound; awaitServiceBound polls
     * it.
     */
    private var vpnService: IVpnService? = null

    private var lastDataTimeStamp = 0L

    /**
     * Once set it is never cleared here, so the single-argument ensureBound binds at most once per
     * instance.
     */
    private var vpnConnection: ServiceConnection? = null

    val errorChannelSingleEvent: Channel<Boolean>
        get() {
            errorChannel.poll() // consumes the value
            return errorChannel
        }
    val permissionChannelSistributed: Channel<Boolean>
        get() {
            permissionChannel.poll() // consumes the value
            return permissionChannel
        }
    /**
     * The same drain-then-return pattern. With capacity 1 at most one stale event can be waiting,
     * so one poll empties the channel.
     */
    val connectChannelSingleEvent: Channel<Boolean>
        get() {
            connectChannel.poll() // consumes the value
            return connectChannel
        }
    val disconnectChannelSingleEvent: Channel<Boolean>
        get() {
            disconnectChannel.poll() // consumes the value
            return disconnectChannel
        }

    /** The disconnect channel with any stale event dropped (changeServerFromAnywhere waits on it). */
    fun getDisconnectChannel(): Channel<Boolean> = disconnectChannelSingleEvent

    /** The job stopVpn launched to disconnect. */
    val disconnectJob: Job?
        get() = stopJob

    /**
     * Reads the first bound client's status and retries once if the call throws. It gives null
     * when no client is bound or both calls fail.
     */
    private val vpnStatusCode: Int?
        get() {
            var code: Int? = null
            try {
                code = firstClient?.status
            } catch (remoteException: Exception) {
                try {
                    code = firstClient?.status
                } catch (e2: Exception) {
                }
            }

            return code
        }

    /**
     * Entries whose binder is still null are skipped. "First" follows the map's key iteration
     * order, not bind order.
     */
    private val firstClient: IVpnService?
        get() {
            val contexts = clients.keys
            val services =
                    contexts.mapNotNull { clients[it]?.first }
            val client = services.firstOrNull()
            return client
        }

    /**
     * Network is refused when the operator code starts with any banned operator prefix, or when
     * the default locale string contains any banned location, ignoring case.
     */
    private val networkAllowed: Boolean
        get() {
            // A missing operator is filled in from the telephony manager, otherwise with a fixed
            // fallback code, and the result is stored back in DeviceInfo for later calls.
            if(DeviceInfo.networkOperator == null)
                DeviceInfo.networkOperator = BaseApplication.telephonyManager?.getNetworkOperator()
            if(DeviceInfo.networkOperator == null) {
                DeviceInfo.networkOperator = "100000"
            }
            val op = DeviceInfo.networkOperator ?: "100000"
            val loc = Locale.getDefault().toString()
            val ops = FirebaseRepository.getInstance().banOperators
            val locs = FirebaseRepository.getInstance().banLocations

            // Example: locale "en_US" and banned location "US" give "en_us".contains("us"), which
            // is true, so the whole expression is false.
            return ops.any { op.startsWith(it.toString()) }.not() &&
                    locs.any {
                        loc.lowercase(Locale.ENGLISH)
                                .contains(it.lowercase(Locale.ENGLISH))
                    }
                            .not()
        }

    val isConnectedNow: Boolean
        get() = connected.get()

    val isConnectingFlag: Boolean
        get() = isConnecting.get()

    /** True while the VPN consent screen opened by startVpnServiceFromAnyWhere waits for an answer. */
    val permissionRequestLiveData = MutableLiveData<Boolean>()

    val connectionRepository: ConnectionRepository
        get() = getConfig()

    fun isConnected(): Boolean = connected.get()

    /** The callback StatusListener registers with a freshly bound service. */
    val connectionObserver: VpnServiceCallback
        get() = vpnCallback

    /** The first bound client of the vpn service, or null when none is bound. */
    fun getClient(): IVpnService? = firstClient

    /** Binds if needed; true once a client of the vpn service is bound. */
    suspend fun waitForClient(): Boolean = bindServiceAsync().await()

    /** Called after the notification toggle was stored, so the service picks it up. */
    fun refreshNotification(context: Context) = updateNotificationSettings(context)

    /**
     * Binds, then reads the service state. While the service reports connecting (any code but 0, 2
     * and 4), the state is read again until it settles, for at most 10 s.
     */
    suspend fun awaitConnected(): Boolean {
        syncStatus(false)
        withTimeoutOrNull(10_000) {
            // A null status ends the loop at once. Example: codes 1, then 2 → one 200 ms wait,
            // then refreshStatus sees 2 and sets connected, and the next check exits.
            while (vpnStatusCode.let { it != null && it != 0 && it != 2 && it != 4 }) {
                delay(200)
                refreshStatus(false)
            }
        }
        // After a timeout this returns whatever the last refresh left, which is false if status 2
        // was never seen.
        return connected.get()
    }

    /** Resolves to true once a client of the vpn service is bound (see bindServiceAsync). */
    private fun prepareAsync(): Deferred<Boolean> = bindServiceAsync()

    /** A failed start clears connecting and stops the service with the failure code. */
    private fun onConnectFailed(context: Context, code: Int) {
        connecting.set(false)
        disconnectVpn(context, code)
    }

    /** Waits, for at most 10 s, until ensureBound's local binder has connected. */
    private suspend fun awaitServiceBound(): Boolean =
        withTimeoutOrNull(10_000) {
            // vpnService is never cleared here, so after one successful bind this returns true
            // without waiting.
            while (vpnService == null) {
                delay(100)
            }
            true
        } ?: false

    /**
     * Starts an ad load only when ads are not enabled and no banner is ready.
     */
    fun registerLogger(scope: CoroutineScope) {
        if (!AdsRepository.instance.enabled &&
            !AdsRepository.instance.isBannerReady()) {
            AdsRepository.instance.loadAd(scope)
        }
    }

    fun getConfig(): ConnectionRepository {
        return ConnectionRepository.getInstance()
    }

    /**
     * Toggles the vpn: starts it when stopped and stops it when running.
     */
    suspend fun connect(context: Context) {
        // The check and the set happen in one atomic step, so two concurrent toggles cannot both
        // pass.
        if (!connecting.compareAndSet(false, true)) {
            return
        }

        // When blocked, the home screen is brought up in a new task, clearing the activities above
        // it, and the VPN is left alone.
        if (!networkAllowed) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            connecting.set(false)
            return
        }

        if (isConnecting.get()) {
            connecting.set(false)
            return
        }
        if (busy.get()) {
            connecting.set(false)
            return
        }

        // A failed bind sends a stop with type 10.
        val bound = bindServiceAsync().await()
        if (!bound) {
            disconnectVpn(context, 10)
            connecting.set(false)
            return
        }

        // Status 2 stops with type 1, 0 starts, and null stops with type 10. Any other code, such
        // as 4 or a connecting code, does nothing. start and stop only launch jobs, so connecting
        // is cleared before they finish.
        when (vpnStatusCode) {
            2 -> stopVpn(context, 1)
            0 -> startVpn(context)
            null -> disconnectVpn(context, 10)
        }
        connecting.set(false)
    }

    suspend fun startVpn(context: Context) {
        NotificationHelper.cancelConnectionFailNotification()
        startJob?.cancelAndJoin()
        // Main.immediate runs the body without a dispatch when already on the main thread. Without
        // consent, the send suspends if an earlier permission event is still unread.
        startJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            if (isVpnPrepared(context)) {
                connectVpn(context)
            } else {
                permissionChannel.send(true)
            }
        }
    }

    suspend fun connectVpn(context: Context) {
        vpnJob?.cancelAndJoin()
        vpnJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            // Only sends an intent to the service, so the job ends as soon as the intent is handed
            // over.
            replaceOtherVpn(context)
        }
    }

    suspend fun stopVpn(context: Context, type: Int) {
        stopJob?.cancelAndJoin()
        stopJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            disconnectVpn(context, type)
        }
    }

    suspend fun syncStatus(updateTile: Boolean) {
        // The bind result is ignored. If nothing is bound, the status is null and refreshStatus
        // returns without changes.
        bindServiceAsync().await()
        refreshStatus(updateTile)
    }

    suspend fun isVpnConnected(updateTile: Boolean = true): Boolean {
        syncStatus(updateTile)
        return connected.get()
    }

    suspend fun addProfile(id: Int, listener: TrafficListener2) {
        bindServiceAsync().await()
        // The entry is added only when this coroutine runs, so it may be missing right after
        // addProfile returns.
        GlobalScope.launch(Dispatchers.Main) {
            profileMap[id] = listener
        }
    }

    fun startProfile(id: Int) {
        // Removes the listener stored under that id, on the main thread like addProfile.
        GlobalScope.launch(Dispatchers.Main) {
            profileMap.remove(id)
        }
    }

    suspend fun getVpnStatusText(): String {
        return GlobalScope.async(Dispatchers.Main) {
            // Empty string when no client is bound or the status read fails.
            vpnStatusCode?.toString().orEmpty()
        }.await()
    }

    fun disconnectVpn(context: Context, type: Int) {
        // isConnecting is cleared and the stop action is broadcast before the service acts, so
        // observers see "stopped" at once.
        isConnecting.set(false)
        val intent = Intent(context, AppVpnService::class.java)
        intent.action = "com.miderex.core.VPN_SERVICE_ACTION_DISCONNECT"
        intent.putExtra("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE", type)
        ContextCompat.startForegroundService(context, intent)
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP")
    }

    fun updateNotificationSettings(context: Context) {
        val intent = Intent(context, AppVpnService::class.java)
        intent.action = "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_NOTIFICATION_SETTINGS"

        val flag = BaseApplication.preferences
                .getInt("enableNotification", 2)

        // Stored 0 → extra true, 1 → false, anything else (the default is 2) → null.
        val vpnActivce =
                when (flag) {
                    0 -> true
                    1 -> false
                    else -> null
                }

        intent.putExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", vpnActivce)
        ContextCompat.startForegroundService(context, intent)
    }

    fun isVpnPrepared(context: Context): Boolean {
        var prepared = false
        // VpnService.prepare returns null when the app already has consent. A thrown exception
        // counts as not prepared.
        try {
            val intent: Intent? =
                    VpnService.prepare(context.applicationContext)
            if (intent == null) { // no consent dialog needed
                prepared = true
            }
        } catch (e: Exception) {
            prepared = false
        }
        return prepared
    }

    fun clearPending() {
        NotificationHelper.cancelConnectionFailNotification()
    }

    private fun replaceOtherVpn(context: Context) {
        val serviceIntent = Intent(context, AppVpnService::class.java)
        serviceIntent.action = "com.miderex.core.VPN_SERVICE_ACTION_REPLACE_OTHER_VPN"
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    /**
     * Resolves to true once a client of the vpn service is bound.
     */
    private fun bindServiceAsync(): Deferred<Boolean> {
        // Throws if the application context is not set.
        val context = BaseApplication.appContext!!
        // An existing binder for the app context skips binding.
        if (clients[context]?.first != null) {
            return GlobalScope.async { true }
        }
        return GlobalScope.async(Dispatchers.IO) {
            // The first callback to fire completes the deferred, and later completes are ignored.
            // If the service never connects, await has no timeout.
            val bound = CompletableDeferred<Boolean>()
            ensureBound(
                    context,
                    { bound.complete(true) },
                    { bound.complete(false) },
                    { bound.complete(false) }
            )
            bound.await()
        }
    }

    fun broadcastAction(context: Context, action: String) {

        // A failure also posts the connection-failure notification.
        if (action == "com.miderex.lightsail.vpn.ACTION_VPN_FAIL") {
            NotificationHelper.showConnectionFailNotification(context)
        }

        // Asks the quick-settings tile to refresh; this is available only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TileService.requestListeningState(context, ComponentName(context, AppTileService::class.java))
        }

        // Explicit broadcast to the widget provider, so the widget redraws for every action.
        val intent = Intent(action)
        intent.setClass(context, VpnStatusWidgetProvider::class.java)
        intent.addCategory(Intent.CATEGORY_ALTERNATIVE)
        context.sendBroadcast(intent)

        // LiveData.value must be set on the main thread. Actions not listed here reach only the
        // tile and the widget.
        GlobalScope.launch(Dispatchers.Main) {
            when (action) {
                "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS" -> {
                    vpnActiveLiveData.value = true
                    connectChannel.send(true)
                }
                "com.miderex.lightsail.vpn.ACTION_VPN_STOP" -> {
                    vpnActiveLiveData.value = false
                    disconnectChannel.send(true)
                }
                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL" -> {
                    vpnErrorLiveData.value = true
                    errorChannel.send(true)
                }
            }
        }
    }

    fun refreshStatus(updateTile: Boolean = true) {
        // A null status leaves every flag unchanged and sends nothing.
        val context = BaseApplication.appContext ?: throw NullPointerException()

        val status = vpnStatusCode ?: return

        when (status) {
            // 0 and 4 both count as stopped.
            0,
            4 -> {
                connected.set(false)
                isConnecting.set(false)

                if (updateTile) {
                    broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP")
                }
            }
            2 -> {
                connected.set(true)
                isConnecting.set(false)

                if (updateTile) {
                    broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")
                }
            }
            else -> {
                // The connecting action goes out only on the transition into connecting, so
                // repeated polls do not broadcast it again. connected is left as it was.
                if (!isConnecting.get()) {
                    isConnecting.set(true)

                    if (updateTile) {
                        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")
                    }
                }
            }
        }
    }

    /**
     * @param onServiceConnected - callback from Binding Service instance
     */
    fun ensureBound(
            context: Context,
            onServiceConnected: (IVpnService) -> Unit,
            onServiceDisconnected: () -> Unit,
            onBinderDied: () -> Unit
    ) {
        var service: IVpnService? = null

        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = IVpnService.Stub.asInterface(binder)
                val client = service ?: return
                // Replaces this context's entry. A different earlier connection that had a live
                // binder is unbound, so each context keeps one binding.
                val previous = clients.put(context, client to this)
                if (previous != null && previous.second !== this && previous.first != null) {
                    context.unbindService(previous.second)
                }
                // If the service process dies, onBinderDied runs; in bindServiceAsync this
                // completes false unless the deferred already completed.
                binder?.linkToDeath({ onBinderDied() }, 0)
                onServiceConnected.invoke(client)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                clients.remove(context)
                onServiceDisconnected.invoke()
            }
        }

        val intent = Intent(context, AppVpnService::class.java)
        intent.action = "com.miderex.core.VPN_SERVICE_ACTION_BIND"

        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        // Stored before the callback, so the binder is normally still null here. Because of that
        // null, onServiceConnected does not unbind this same pending entry.
        clients[context] = Pair(service, serviceConnection)
    }

    suspend fun startVpnServiceFromAnyWhere(context: Context) = withContext(Dispatchers.IO) {
        // Start time for the ad wait below, which caps the whole connect at about 3 s of ad
        // waiting.
        val startTime = System.currentTimeMillis()
        if (!connecting.compareAndSet(false, true)) {
            return@withContext
        }
        // Connecting is broadcast before binding, so the tile and widget update at once.
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")
        if (!prepareAsync().await()) {
            onConnectFailed(context, 10)
            return@withContext
        }
        val prepared = isVpnPrepared(context)
        if (!prepared) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.action = "com.miderex.lightsail.vpn.ACTION_VPN_PERMISSION"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A tile must use startActivityAndCollapse, available from API 24, so the panel closes
            // over the consent screen.
            if (Build.VERSION.SDK_INT >= 24 && context is AppTileService) {
                context.startActivityAndCollapse(intent)
            } else {
                context.startActivity(intent)
            }
            // postValue because this runs on Dispatchers.IO.
            permissionRequestLiveData.postValue(true)
            //等待用户授权结果
            val granted = permissionChannel.receive()
            // The receive has no timeout. A refusal fails with code 11.
            if (!granted) {
                permissionRequestLiveData.postValue(false)
                onConnectFailed(context, 11)
                return@withContext
            }
            permissionRequestLiveData.postValue(false)
        }
        // A second binding, through the local connection and not through clients. NonCancellable
        // lets the wait finish even if the caller is cancelled, so failure handling still runs.
        ensureBound(context)
        val bound = withContext(NonCancellable) { awaitServiceBound() }
        if (!bound) {
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            // No local binder within 10 s → failure code 8.
            onConnectFailed(context, 8)
            return@withContext
        }
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS")
        val proxyPair = connectionRepository.fetchFastestProxyAsync().await()
        // No proxy → code 5, logged with a null proxy.
        if (proxyPair?.first == null) {
            AnalyticsLogger.logProxy(null, 5)
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            onConnectFailed(context, 5)
            return@withContext
        }
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE")
        AnalyticsLogger.reportProgress(500)
        // Saved in its own coroutine so storing preferences does not delay the connect.
        GlobalScope.launch { saveLastProxy(proxyPair) }
        val trafficSnapshot = SessionController.getInstance().realTimeTraffic
        val trafficLog: RealTimeTrafficLog?
        if (trafficSnapshot != null) {
            // The end action runs before the log goes to the service.
            trafficSnapshot.endAction.invoke()
            trafficLog = trafficSnapshot.log
        } else {
            trafficLog = null
        }
        // The service connects through its binder (AppVpnService ignores start commands).
        VpnController.getInstance().establishVpn(context, trafficLog, listOf(proxyPair.first!!), AdStateStore.fetchTunnelAll() ?: true, AdStateStore.fetchBypassLan())
        // Up to 10 s for the service to report status 2. Failing that, the result is logged as 6
        // and the connect fails with code 3.
        val serviceConnected = withContext(NonCancellable) { awaitConnected() }
        if (!serviceConnected) {
            AnalyticsLogger.logProxy(null, 6)
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            onConnectFailed(context, 3)
            return@withContext
        }
        AnalyticsLogger.logProxy(proxyPair.first, 0)
        //等待广告加载，最多3秒
        var retry = 0
        // At most three 1 s rounds, ending early once an ad is loaded or 3000 ms have passed since
        // startTime. Example: connect took 2500 ms → round one is past 2000 ms, so a load starts
        // if none is running; after the delay, 3500 ms ends the loop.
        while (System.currentTimeMillis() - startTime <= 3000 && retry < 3) {
            val adLoaded = AdsRepository.getInstance().isAdLoaded()
            if (adLoaded) {
                break
            }
            if ((retry == 2 || System.currentTimeMillis() - startTime > 2000) && !AdsRepository.getInstance().isLoading()) {
                AdsRepository.getInstance().loadAd(this)
            }
            retry++
            delay(1000)
        }
        // Flags are set before the success broadcasts, so listeners reading them see "connected".
        connecting.set(false)
        connected.set(true)
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS_SHOW_ADS")
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")
        onConnectSuccess()
    }

    suspend fun stopVpnServiceFromAnyWhere(ctx: Context, code: Int) = withContext(Dispatchers.IO) {
        // A stop already in progress makes this call return.
        if (!disconnecting.compareAndSet(false, true)) {
            return@withContext
        }
        broadcastAction(ctx, "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING")
        //看是否准备好了，准备好了断开
        if (!prepareAsync().await()) {
            disconnectVpn(ctx, 10)
            disconnecting.set(false)
            return@withContext
        }
        disconnectVpn(ctx, code)
        disconnecting.set(false)
        // connected is cleared when the stop is sent, not when the service confirms it.
        connected.set(false)
    }

    /**
     * Synchronized on the instance, so two callers cannot both create a connection.
     * onServiceDisconnected leaves vpnService as it was.
     */
    @Synchronized
    fun ensureBound(context: Context) {
        if (vpnConnection != null) {
            return
        }
        vpnConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                vpnService = IVpnService.Stub.asInterface(binder)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        // Flag 1 is Context.BIND_AUTO_CREATE.
        context.bindService(Intent(context, AppVpnService::class.java).setAction("com.miderex.core.VPN_SERVICE_ACTION_BIND"), vpnConnection!!, 1)
    }

    /** After a connect succeeded: the earlier failure notification goes away. */
    private fun onConnectSuccess() = NotificationHelper.cancelConnectionFailNotification()

    /** Stores the proxy being connected as the current one (AdStateStore.fetchProxy reads it). */
    private suspend fun saveLastProxy(proxyPair: Triple<Proxy?, *, *>) {
        // Throws if the proxy is null; startVpnServiceFromAnyWhere checks it is non-null before
        // launching this.
        PreferencesKeys.setUserSelectProxy(proxyPair.first!!)
    }

    companion object {
        @Volatile
        private var sharedInstance: VpnRepository? = null

        val instance: VpnRepository
            @JvmName("instanceValue") get() = getInstance()

        val tag = "VpnRepository"

        val TAG: String = "VpnRepository"

        fun tag(): String = tag

        /** Logs how many contexts hold a bound client (around clientBindCheck's bind). */
        fun logBindState() {
            // Counts only entries whose binder has connected.
            Log.d(TAG, "bound clients: " + getInstance().clients.values.count { it.first != null })
        }

        /** For the service callback (RunningStateListener), which has no instance at hand. */
        fun clearPending() = getInstance().clearPending()

        fun getInstance(): VpnRepository =
                sharedInstance ?: synchronized(this) {
                    sharedInstance ?: VpnRepository().also { sharedInstance = it }
                }
    }
}
