/*
 * Drives the app's side of a VPN service: it binds AppVpnService, keeps the bound client per
 * Context, and forwards proxy lists, configs, status codes and QoS subscriptions to the first
 * client it finds. Almost every call to the service first awaits awaitClientService, which runs
 * the bind step on one dedicated thread. Status reads map the service's code onto the vpnActive
 * and vpnConnecting flags and can fan out an action to the tile, the widget and
 * BroadcastVpnActionTask. Connect, reconnect-watch and notification work each live in one stored
 * Job that is cancelled and joined before its successor starts. Replay-one shared flows carry
 * one-shot answers, and their getters clear the replay cache so a caller only sees values emitted
 * after it asked.
 */
package app.home

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.service.quicksettings.TileService
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import app.datasource.AdStateStore
import app.notification.NotificationChannelFactory
import app.vpn.client.datasource.notification.NotificationTheme
import app.proxy.util.AppUtils
import app.remote.firebase.FirebaseRepository
import app.vpn.service.VpnApplication
import app.vpn.service.VpnClient
import com.miderex.core.model.Proxy
import com.miderex.core.model.ProxyHostConfig
import com.miderex.core.model.ProxyQos
import com.miderex.core.model.RealTimeTrafficLog
import com.miderex.lightsail.AppTileService
import com.miderex.lightsail.AppVpnService
import com.miderex.lightsail.home.ui.activity.HomeActivity
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList
import com.miderex.lightsail.widget.VpnStatusWidgetProvider
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R
import app.ads.asBlock

/**
 * One shared controller: its flags, jobs and connection map are read and written from the main
 * thread, the bind thread and GlobalScope coroutines alike.
 */
class VpnController() {

    /** The form Java callers use (new VpnController(null)). */
    constructor(marker: Any?) : this()

    companion object {
        @JvmField var instance: VpnController? = null

        @JvmStatic
        fun getInstance(): VpnController {
            // The instance is created at most once under the class lock; the outer check skips
            // locking once it is set, and the inner check stops a second thread that waited on the
            // lock from creating another.
            if (instance == null) {
                synchronized(VpnController::class.java) {
                    if (instance == null) {
                        instance = VpnController()
                    }
                }
            }
            return instance!!
        }
    }


    /**
     * UI-facing flags the controller exposes to observers.
     */
    @JvmField val connectingLiveData = MutableLiveData<Boolean>()
    @JvmField val connectedLiveData = MutableLiveData<Boolean>()
    @JvmField val failedLiveData = MutableLiveData<Boolean>()
    @JvmField val stoppedLiveData = MutableLiveData<Boolean>()

    /** stoppedLiveData as the home screen observes it (set on a stop, cleared by HomeConnectCoroutine). */
    val stateFlow: MutableLiveData<Boolean>
        get() = stoppedLiveData

    /**
     * Each flow keeps one value, so an answer emitted before anyone collects is kept for the next
     * collector, unless a getter below clears it first.
     */
    private val vpnStateFlow = MutableSharedFlow<Boolean>(1)
    private val proxyStateFlow = MutableSharedFlow<Boolean>(1)
    private val tileStateFlow = MutableSharedFlow<Boolean>(1)
    private val widgetStateFlow = MutableSharedFlow<Boolean>(1)
    @JvmField val notificationFlow = MutableSharedFlow<Boolean>(1)

    /**
     * Pairs of a 16-character channel key and the flow that receives that request's QoS list;
     * createProxyQosChannel appends to it.
     */
    @JvmField val pendingRequests = ArrayList<Pair<String, MutableSharedFlow<List<ProxyQos>>>>()

    @JvmField val connectionCallback = VpnServiceCallback(this)

    @JvmField var proxyCallbacks = HashMap<Int, VpnStatusListener?>()

    /**
     * One entry per Context that called bindVpnService; findActiveClient takes the first entry
     * with a non-null client, and ConcurrentHashMap defines no iteration order, so with several
     * entries the chosen client is not fixed.
     */
    @JvmField var serviceConnections = ConcurrentHashMap<Context, Pair<VpnClient?, ServiceConnection>>(3)

    @JvmField val initialized = AtomicBoolean(false)

    @JvmField val shutdownRequested = AtomicBoolean(false)

    /** Set while a client is connected to the service (VpnServiceConnection sets it); the bind step waits on it. */
    val serviceConnected: AtomicBoolean get() = shutdownRequested

    /** Set once a bind request has delivered its result. */
    val clientBound = AtomicBoolean(false)

    fun setClientBound(bound: Boolean) = clientBound.set(bound)

    @JvmField val updateInProgress = AtomicBoolean()


    /**
     * A single-thread dispatcher: every awaitClientService call runs its bind step here, so
     * concurrent bind attempts run one after another rather than in parallel.
     */
    val scope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()


    @JvmField var connectJob: Job? = null
    @JvmField var reconnectJob: Job? = null
    @JvmField var notificationJob: Job? = null
    /**
     * -1 means no connection start time is known.
     */
    @JvmField var lastStatusTime = -1L

    /** When the current connection started (the service's traffic updates carry it), -1 when none. */
    val startTime: Long
        get() = lastStatusTime


    /**
     * Held by the one syncVpnStatus call that is reading the status; others wait for it.
     */
    private val tunnelBusy = AtomicBoolean(false)

    /**
     * Held by the one startHomeIfNeeded check that is running; overlapping calls return at once.
     */
    private val checkInProgress = AtomicBoolean(false)

    /**
     * Both flags are set by updateVpnStatus from the service's status code; stopVpn clears only
     * vpnConnecting.
     */
    @JvmField var vpnActive = AtomicBoolean(false)

    @JvmField var vpnConnecting = AtomicBoolean(false)
    @JvmField var pendingStop = AtomicBoolean(false)


    /**
     * Binds [AppVpnService] and stores the connection for [context].
     */
    suspend fun bindVpnService(
        context: Context,
        onConnected: (VpnClient?) -> Unit,
        onBinderDied: () -> Unit,
        onDisconnected: () -> Unit) {

        // The holder is handed to VpnServiceConnection so the client can be filled in once the
        // service connects; binding itself is asynchronous.
        val clientHolder = Ref.ObjectRef<VpnClient?>()

        val conn = VpnServiceConnection(clientHolder, this, onBinderDied, context, onConnected, onDisconnected)

        val serviceIntent = Intent(context, AppVpnService::class.java)

        val enableNotification = AdStateStore.getAdsSwitch()

        // The bind intent carries this action plus the ads switch as the notification flag the
        // service reads.
        serviceIntent.action = "com.miderex.core.VPN_SERVICE_ACTION_BIND"
        serviceIntent.putExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", enableNotification)
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not running.
        context.bindService(serviceIntent, conn, 1)
        // Keyed by context: a second bind from the same context replaces the stored pair.
        serviceConnections[context] = Pair(clientHolder.element, conn)
    }

    suspend fun applyProxyConfig(
        context: Context,
        proxyList: RealTimeTrafficLog?,
        dnsList: MutableList<Proxy>,
        notify: Boolean,
        tunnelEnabled: Boolean
    ) {
        // Blocks until the bind step finishes, so the client calls below run against a bound
        // service.
        awaitClientService().await()

        val interceptedPackages = try {
            // If loading the package names throws, the method returns without sending anything to
            // the service.
            withContext(Dispatchers.IO, LoadProxyNamesCoroutine(context, null).asBlock<CoroutineScope, Collection<String>>())
        } catch (err: Exception) {
            return
        }
        try {
            val filteredPackages = mutableListOf<String>()
            // Package names listed in AppsRepository.pendingPackages are dropped; for names [a, b,
            // c] with b pending, the intercept list becomes [a, c].
            interceptedPackages.forEach { pkg ->
                val appsRepo = AppsRepository.getInstance()
                if (!appsRepo.pendingPackages.contains(pkg)) {
                    filteredPackages.add(pkg)
                }
            }
            // findActiveClient is looked up again for each call, so a client that goes away
            // between calls just turns the rest into no-ops; any exception from these calls is
            // swallowed.
            findActiveClient()?.setProxyList(filteredPackages, emptyList(), false)
            findActiveClient()?.setTunnelEnabled(tunnelEnabled, false)

            // Six fixed host names, passed as the last list of the host config.
            val bypassDns = listOf(
                "auth.api.sonyentertainmentnetwork.com",
                "native-ps3.np.ac.playstation.net",
                "account.sonyentertainmentnetwork.com",
                "auth.np.ac.playstation.net",
                "accounts.api.playstation.com",
                "native.np.ac.playstation.net"
            )

            // The config carries the value 100, the filtered package list, an empty list and the
            // fixed host names, in that order.
            val packerConfig = ProxyHostConfig(
                100,
                filteredPackages.toList(),
                emptyList(),
                bypassDns
            )
            findActiveClient()?.applyConfig(proxyList, dnsList, notify, packerConfig)
        } catch (err: Exception) {
        }
    }


    suspend fun disconnectClient(context: Context) {
        awaitClientService().await()
        try {
            findActiveClient()?.disconnect()
        } catch (err: Exception) {
        }
    }

    /**
     * Null when no stored connection has a client yet.
     */
    fun findActiveClient(): VpnClient? {
        return serviceConnections.keys
            .mapNotNull { serviceConnections[it]?.first }
            .firstOrNull()
    }


    // Status codes: 2 connected, 1 connecting, 0 and 4 stopped
    private fun updateVpnStatus(postBroadcast: Boolean) {


        val context: Context = AdStateStore.context
        // A null code, meaning no client or two failed reads, leaves both flags and all observers
        // untouched.
        val statusCode = getVpnStatusCode() ?: return
        // Codes outside 0, 1, 2 and 4 change nothing; code 1 sets connecting but leaves vpnActive
        // as it was.
        when (statusCode) {
            2 -> {
                vpnActive.getAndSet(true)
                vpnConnecting.getAndSet(false)
                if (postBroadcast) broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")
            }
            1 -> {
                vpnConnecting.getAndSet(true)
                if (postBroadcast) broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")
            }
            0, 4 -> {
                vpnActive.getAndSet(false)
                vpnConnecting.getAndSet(false)
                if (postBroadcast) broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP")
            }
        }

    }

    fun postStatusCode(code: Int) {


        // Fire-and-forget on the main dispatcher; reportStatus then waits for the bind before
        // sending the code.
        GlobalScope.launch(Dispatchers.Main, block = { reportStatus(code) })
    }

    /**
     * A caller that had to wait returns without refreshing and relies on the run that held the
     * flag. While a stop is in progress (pendingStop), the flag is released and nothing is read.
     */
    suspend fun syncVpnStatus(postBroadcast: Boolean) {
        var waited = false
        // Only one caller reads at a time; a caller that finds the flag held polls every 50 ms
        // until it is released.
        if (!tunnelBusy.compareAndSet(false, true)) {
            while (tunnelBusy.get()) {
                delay(50)
            }
            waited = true
        }
        if (waited) {
            return
        }
        try {
            // A pending stop skips the bind and the read entirely, so the flags keep their last
            // values; the finally block still releases the flag.
            if (pendingStop.get()) {
                tunnelBusy.set(false)
                return
            }
            awaitClientService().await()

            updateVpnStatus(postBroadcast)
        } finally {
            tunnelBusy.set(false)
        }
    }

    /**
     * Each call starts a new Deferred that runs bindService on scope's single thread, so callers
     * queue behind one another; the Boolean is bindService's result.
     */
    fun awaitClientService(): Deferred<Boolean> =
        GlobalScope.async(scope, block = { bindService(this@VpnController) })

    fun broadcastVpnAction(context: Context, action: String) {
        // Only the fail action builds a notification; every action still goes on to the tile, the
        // widget and BroadcastVpnActionTask below.
        if (action == "com.miderex.lightsail.vpn.ACTION_VPN_FAIL") {
            // From API 26 a notification needs a created channel, so its id is used; older
            // versions take the name string as the channel id.
            val builder = if (Build.VERSION.SDK_INT >= 26) {
                NotificationCompat.Builder(
                    context,
                    NotificationChannelFactory.INSTANCE.createChannel("sailing service connection fail", "VPN FAIL").id
                )
            } else {
                NotificationCompat.Builder(context, "sailing service connection fail")
            }
            val bigViews = RemoteViews(context.packageName, R.layout.layout_notification_connection_fail_big)
            val views = RemoteViews(context.packageName, R.layout.layout_notification_connection_fail)
            val colors = NotificationTheme.load(context)
            bigViews.setTextColor(R.id.tv_notification_title, colors.titleColor)
            bigViews.setTextColor(R.id.tv_notification_content, colors.contentColor)
            views.setTextColor(R.id.tv_notification_title, colors.titleColor)
            views.setTextColor(R.id.tv_notification_content, colors.contentColor)
            val homeIntent = Intent(VpnApplication.appContext, HomeActivity::class.java)
            homeIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A random request code keeps this PendingIntent from matching, and so reusing, an
            // earlier one for the same intent.
            val pendingIntent = PendingIntent.getActivity(VpnApplication.appContext, Random.nextInt(), homeIntent, PendingIntent.FLAG_IMMUTABLE)
            builder.setSmallIcon(R.drawable.ic_logo)
            builder.setContentIntent(pendingIntent)
            builder.setCustomBigContentView(bigViews)
            builder.setCustomContentView(views)
            val notification = builder.build()
            if (notification != null) {
                // The assignment replaces all flags with FLAG_AUTO_CANCEL, so tapping the
                // notification dismisses it.
                notification.flags = Notification.FLAG_AUTO_CANCEL
            }
            // The fixed id means a new fail notification replaces the previous one;
            // cancelVpnNotification cancels this same id.
            VpnApplication.getNotificationManager()?.notify(NotificationChannelFactory.idBaseLow, notification)
        }
        // Tile services exist from API 24; asking for the listening state lets the tile reread the
        // VPN state, and errors here are ignored.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                TileService.requestListeningState(
                    context.applicationContext,
                    ComponentName(context.applicationContext, AppTileService::class.java)
                )
            } catch (err: Exception) {
            }
        }
        val widgetIntent = Intent(action)
        // Setting the class makes the broadcast explicit, so only the widget provider receives it.
        widgetIntent.setClass(context, VpnStatusWidgetProvider::class.java)
        widgetIntent.addCategory("android.intent.category.ALTERNATIVE")
        context.sendBroadcast(widgetIntent)
        GlobalScope.launch(Dispatchers.Main, block = BroadcastVpnActionTask(this, action))
    }

    suspend fun startVpn(context: Context, enableNotification: Boolean = true) {


        // Cancelling and joining first ensures only one connect flow runs; Main.immediate starts
        // the new one without a dispatch when already on the main thread.
        connectJob?.cancelAndJoin()
        connectJob = GlobalScope.launch(Dispatchers.Main.immediate, block = VpnChangeContinuation(this, context, enableNotification))

    }

    fun refreshStatus(context: Context) {
        // Runs ChangeVpnNotificationSettingTask on the bind thread, queued with the bind steps.
        GlobalScope.launch(scope, block = { ChangeVpnNotificationSettingTask(this@VpnController).run() })
    }

    suspend fun pushProxyList(
        interceptList: ArrayList<String>, bypassList: ArrayList<String>
    ) {

        // When the VPN is not marked active, the lists are dropped without binding.
        if (!vpnActive.get()) {
            return
        }
        awaitClientService().await()
        try {
            findActiveClient()?.setProxyList(interceptList, bypassList, true)

        } catch (err: Exception) {
        }
    }


    // The names the connect flow (StartVpnFromAnywhere) uses for the members above and below.
    fun clientServiceAsync(): Deferred<Boolean> = awaitClientService()

    /** The flow the VPN consent answer arrives on (true: granted). */
    fun requireTileState(): MutableSharedFlow<Boolean> = getTileStateFlow()

    /** Set while a connect waits for the user's VPN consent: Home asks for it then (HomeActivity). */
    val vpnActiveLiveData: MutableLiveData<Boolean> get() = connectingLiveData

    /** Where Home answers the consent request (true: granted), for the waiting connect. */
    val errorChannelSingleEvent: MutableSharedFlow<Boolean> get() = tileStateFlow

    suspend fun establishVpn(
        context: Context,
        trafficLog: RealTimeTrafficLog?,
        proxies: List<Proxy>,
        tunnelAll: Boolean,
        bypassLan: Boolean
    ) = applyProxyConfig(context, trafficLog, proxies.toMutableList(), tunnelAll, bypassLan)

    /**
     * Starts [AppVpnService] (each start command only shows its notification) and waits until a
     * client is bound to it. False when the service cannot be started or bound.
     */
    suspend fun startVpnService(context: Context): Boolean {
        try {
            context.startService(Intent(context, AppVpnService::class.java))
        } catch (err: Exception) {
            return false
        }
        return awaitClientService().await()
    }

    /**
     * Waits for the service's next running state: true once it runs (state 2), false when it
     * fails (state 4). See RunningStateChangeJob.
     */
    suspend fun checkVpnEstablished(): Boolean = getVpnStateFlow().first()

    /**
     * Keeps the chosen proxy and city (the launched body is [ProxyStartRoutine]); the server of
     * the triple is not used.
     */
    suspend fun startConnection(result: Triple<Proxy, CityWithOneServerVo, ServersList.Server>) =
        ProxyStartRoutine(result, null).asBlock<CoroutineScope, Unit>().invoke(GlobalScope)

    fun getTileStateFlow(): MutableSharedFlow<Boolean> {
        // Clearing the replay cache means a value emitted before this call is not seen by the
        // caller; only a later emission reaches it.
        tileStateFlow.resetReplayCache()
        return tileStateFlow
    }

    fun getWidgetStateFlow(): MutableSharedFlow<Boolean> {
        widgetStateFlow.resetReplayCache()
        return widgetStateFlow
    }

    /**
     * The status is read twice; if both reads throw, null is returned and callers treat the status
     * as unknown.
     */
    private fun getVpnStatusCode(): Int? {
        return try {
            findActiveClient()?.statusCode
        } catch (_: Exception) {
            try {
                findActiveClient()?.statusCode
            } catch (err: Exception) {
                return null
            }
        }
    }

    fun getVpnStateFlow(): MutableSharedFlow<Boolean> {
        vpnStateFlow.resetReplayCache()
        return vpnStateFlow
    }

    fun getProxyStateFlow(): MutableSharedFlow<Boolean> {
        proxyStateFlow.resetReplayCache()
        return proxyStateFlow
    }

    suspend fun createProxyQosChannel(proxyList: List<Proxy>): MutableSharedFlow<List<ProxyQos>> {
        awaitClientService().await()
        // One value kept, so the service's answer (VpnServiceCallback.onQosReceived, tryEmit) waits
        // for its collector.
        val channelFlow = MutableSharedFlow<List<ProxyQos>>(1)
        val uniqueId = UUID.randomUUID().toString()
        // The key is the first 16 characters of the md5Hex of a random UUID, so each request gets
        // its own key.
        val channelKey = with(AppUtils) { uniqueId.md5Hex() }.take(16)
        try {
            findActiveClient()?.subscribeQos(channelKey, proxyList)

        } catch (err: Exception) {
        }
        // The pair is added after subscribeQos returns, whether or not the subscribe call threw.
        pendingRequests.add(channelKey to channelFlow)
        return channelFlow
    }


    /**
     * Allowed only when neither the operator check nor the location check matches; an empty ban
     * list lets every value through.
     */
    fun isRegionAllowed(): Boolean {
        val simOperator = AdStateStore.getOperator()
        val networkOperator = AdStateStore.getLocale()
        val userLocation = java.util.Locale.getDefault().language

        val bannedOperators = FirebaseRepository.getInstance().banOperators
        val isOperatorAllowed = if (bannedOperators.isNotEmpty()) {
            // A substring test: a banned entry whose string is 250 matches an operator value of
            // 25001.
            bannedOperators.none { bannedOp -> simOperator.contains(bannedOp.toString()) }
        } else {
            true
        }


        val bannedLocations = FirebaseRepository.getInstance().banLocations
        val isLocationAllowed = if (bannedLocations.isNotEmpty()) {
            // A case-insensitive prefix test under the English locale: a banned entry RU matches a
            // locale value ru-RU, since ru-ru starts with ru.
            bannedLocations.none { bannedLoc ->
                networkOperator.lowercase(java.util.Locale.ENGLISH).startsWith(bannedLoc.lowercase(java.util.Locale.ENGLISH))
            }
        } else {
            true
        }

        return isOperatorAllowed && isLocationAllowed
    }

    fun isVpnConnected(): Boolean {
        return vpnActive.get()
    }

    /**
     * If another sync was already running, this returns the flag as that run left it.
     */
    suspend fun refreshVpnConnected(postBroadcast: Boolean): Boolean {
        syncVpnStatus(postBroadcast)
        return vpnActive.get()
    }

    /** Before a stop is confirmed: reads the status from the service, true while connected. */
    suspend fun stopVpnAsync(postBroadcast: Boolean): Boolean = refreshVpnConnected(postBroadcast)

    fun isVpnConnecting(): Boolean {
        return vpnConnecting.get()
    }


    suspend fun fetchProxyHost(
        code: Int,
        callback: VpnStatusListener?,
        notify: Boolean
    ) {

        // The callback is registered on the main thread before the bind, so it is in place before
        // the status is read.
        withContext(Dispatchers.Main, RegisterStatusCoroutine(this, code, callback, null).asBlock<CoroutineScope, Unit>())
        awaitClientService().await()

        if (notify) {
            val context = AdStateStore.context
            // Same code-to-action mapping as updateVpnStatus, but the flags are not updated here;
            // other codes send nothing.
            when (getVpnStatusCode()) {
                null -> return
                0, 4 -> broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP")
                1 -> broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")
                2 -> broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")
            }
        }
    }

    suspend fun cancelVpnNotification(context: Context, isActive: Boolean) {

        // Removes any fail notification before StartVpnFromAnywhere runs as the new notification
        // job.
        VpnApplication.getNotificationManager()?.cancel(NotificationChannelFactory.idBaseLow)
        notificationJob?.cancelAndJoin()
        notificationJob = GlobalScope.launch(Dispatchers.Main.immediate, block = { StartVpnFromAnywhere(this@VpnController, context, isActive).run() })
    }

    private suspend fun reportStatus(code: Int) {
        awaitClientService().await()
        try {
            // Any exception from the client is swallowed, so callers go on as if the code was
            // delivered.
            findActiveClient()?.notifyStatus(code)

        } catch (err: Exception) {
        }
    }


    suspend fun restartVpnWatcher(context: Context, resetCounter: Int) {
        // Same cancel-join-launch pattern as startVpn, so only one VpnStopCoroutine runs at a
        // time.
        reconnectJob?.cancelAndJoin()
        reconnectJob = GlobalScope.launch(Dispatchers.Main.immediate, block = { VpnStopCoroutine(this@VpnController, context, resetCounter)() })
    }
    suspend fun startHomeIfNeeded(context: Context) {
        // single-flight to avoid overlapping checks
        if (!checkInProgress.compareAndSet(false, true)) return
        try {

        // Outside the allowed region only the home screen is opened
        if (!isRegionAllowed()) {
            val homeIntent = Intent(context, HomeActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(homeIntent)
            checkInProgress.set(false)
            return
        }

        // If connecting or a stop is being processed, don't do anything
        if (vpnConnecting.get()) { checkInProgress.set(false); return }
        if (pendingStop.get())   { checkInProgress.set(false); return }

        // A failed bind is handled as a stop with code 10.
        val ok = awaitClientService().await()

        if (!ok) {
            stopVpn(context, 10)
            checkInProgress.set(false)
            return
        }

        val code = getVpnStatusCode()

        // Code 2 restarts the watcher with counter 1, code 0 runs the notification path with
        // isActive true, an unknown status stops with code 10, and codes 1 and 4 do nothing.
        when (code) {
            2 -> {
                restartVpnWatcher(context, 1)
            }
            0 -> {
                cancelVpnNotification(context, true)
            }
            null -> {
                stopVpn(context, 10)
            }
        }

        } finally {
            checkInProgress.set(false)
        }
    }


    /**
     * Clears only the connecting flag. vpnActive is left for the next status read to update.
     */
    // The names the decompiled continuations (ToggleVpnContinuation, StartVpnServiceContinuation,
    // StopVpnServiceContinuation, StopVpnServiceContinuation2) resume.
    suspend fun toggleVpn(context: Context?) = startHomeIfNeeded(context ?: AdStateStore.context)

    /**
     * Each of these wrappers falls back to AdStateStore.context when no context is given.
     */
    suspend fun startVpnServiceFromAnyWhere(context: Context?, isActive: Boolean) =
        cancelVpnNotification(context ?: AdStateStore.context, isActive)

    suspend fun stopVpnService(code: Int) = stopVpn(AdStateStore.context, code)

    suspend fun stopVpnServiceInternal(context: Context?, code: Int) = stopVpn(context ?: AdStateStore.context, code)

    /** A stop the user asks for: code 1, the code the toggle's stop uses. */
    suspend fun stopVpn() = stopVpn(AdStateStore.context, 1)

    /**
     * The code is sent (after the bind) before the stop action goes out, so the tile, the widget
     * and observers hear about the stop only after the client call returned or failed.
     */
    suspend fun stopVpn(context: Context, codeZehn: Int) {
        vpnConnecting.getAndSet(false)
        reportStatus(codeZehn)
        broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_STOP")
    }


}

/** Home's answer to the consent request, as it gives it (errorChannelSingleEvent.offer). */
fun <T> MutableSharedFlow<T>.offer(value: T): Boolean = tryEmit(value)
