/*
 * Runs an Android VpnService that receives commands as start intents or as a custom bind, turns
 * each one into a numbered message for a handler on a dedicated worker thread, and broadcasts its
 * progress to remote callbacks. onStartCommand checks the shared state field before posting a
 * message, and only dispatchCommand writes that field. Every callback broadcast runs on the
 * single-threaded serviceScope, so broadcasts never overlap and pendingCallbacks is touched from
 * one thread only. _connectToProxy creates the traffic and stats monitors, the resolver, the
 * native proxy process and the tunnel session once and reuses them. Subclasses supply the
 * interface setup, routing and notifications.
 */
package app.vpn.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.ParcelFileDescriptor
import android.os.RemoteCallbackList
import android.os.RemoteException
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import app.vpn.service.acl.AclFiles
import app.vpn.service.config.VpnConfig
import app.proxy.DnsResolver
import app.proxy.ProxyConfig
import app.proxy.SocketProtector
import app.proxy.TrafficMonitor
import app.vpn.service.core.TunnelSession
import app.vpn.service.process.TrafficLog
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.RealTimeTrafficLog
import java.io.File
import java.io.IOException
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class ProxyVpnService : VpnService() {

    companion object {
        val logTag: String get() = "VPN"

        /**
         * Drawn once per process from 1000 to 1199 inclusive, because nextInt(200) yields 0 to
         * 199.
         */
        @JvmField
        val randomPort = Random().nextInt(200) + 1000
    }

    // Region: Internal State
    var state: Int = 0
    var running: Boolean = false
    private var reconnectEnabled = true

    // Region: Proxy & Config
    var currentProxy: Proxy? = null
    /**
     * The tunnel session reads this through a lambda on every call, so later changes take effect
     * without rebuilding the session.
     */
    var trafficEnabled: Boolean = true

    var trafficLog: RealTimeTrafficLog? = null

    // Region: Components
    var nativeProcess: ProxyConfig? = null
    var tunnelSession: TunnelSession? = null
    var trafficCollector: TrafficMonitor? = null
    var statsMonitor: SocketProtector? = null
    var proxyWatcher: DnsResolver? = null

    var tunnelController: TrafficLog? = null
    var vpnInterface: ParcelFileDescriptor? = null

    // Handler thread
    var handler: Handler? = null
    var workerThread: HandlerThread? = null

    // Timers & Coroutines
    val serviceScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val workerScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Set when the service object is built; no code here resets it, so elapsedTime measures from
     * that moment.
     */
    var startTime = AtomicLong(System.currentTimeMillis())

    var sessionIntent: PendingIntent? = null

    // Callbacks
    var callbacks = RemoteCallbackList<IVpnServiceCallback>()
    var binder: Binder = VpnServiceStub(this)

    /**
     * Remote callbacks that threw during a broadcast; they are unregistered only after
     * finishBroadcast, and only on serviceScope.
     */
    private var pendingCallbacks = ArrayList<IVpnServiceCallback>()

    // Region: Lifecycle

    override fun onBind(intent: Intent): IBinder? {
        // A bind from the system with the VpnService interface action gets the platform binder,
        // the custom action gets the service stub, and any other action gets no binder.
        return when (intent.action) {
            VpnService.SERVICE_INTERFACE -> super.onBind(intent)
            "com.miderex.core.VPN_SERVICE_ACTION_BIND" -> binder
            else -> null
        }
    }

    override fun onCreate() {
        super<VpnService>.onCreate()
        sessionIntent = createSessionIntent()

        // Every message posted by onStartCommand and onRevoke is handled on this thread's looper,
        // so handler must exist before the first start command.
        workerThread = HandlerThread("com.miderex.core.vpn.service.thread").apply { start() }
        handler = VpnMessageHandler(this, workerThread!!.looper)
    }

    override fun onDestroy() {
        stopForeground(true)
        super<VpnService>.onDestroy()
        // The fresh empty list replaces the old one before stopVpn runs, so its disconnect
        // broadcast goes out over the new list.
        callbacks = RemoteCallbackList()
        vpnInterface?.close()
        vpnInterface = null
        stopSelf()
        // State 3 is queued on serviceScope ahead of the disconnect report, which reaches
        // serviceScope only after a hop through the main thread.
        stopVpn(6)
        workerThread?.quitSafely()
        // The worker executor is closed right away, while serviceScope is closed later from the
        // main thread.
        workerScope.close()
        // Queued after stopVpn's main-thread launch, so the disconnect broadcast is already submitted.
        GlobalScope.launch(Dispatchers.Main) {
            serviceScope.close()
        }
    }

    override fun onRevoke() {
        super.onRevoke()
        // The system revoked the VPN, so this posts the same message 2 as a disconnect intent,
        // with type 4 in the bundle.
        val message = Message.obtain().apply {
            what = 2
            val bundle = Bundle()
            bundle.putInt("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE", 4)
            data = bundle
        }
        handler!!.sendMessage(message)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent arrives when the system restarts the service. START_NOT_STICKY tells it
        // not to recreate the service.
        if (intent == null) {
            return Service.START_NOT_STICKY
        }
        when {
            // Each branch posts only when the current state allows that action, and an action
            // whose state check fails is silently dropped. Because state is written
            // asynchronously, a check here can still see the value from before the last
            // dispatchCommand.
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_REPLACE_OTHER_VPN" && state == 0 -> {
                val message = Message.obtain().apply {
                    what = 5
                    val bundle = Bundle()
                    data = bundle
                }
                handler!!.sendMessage(message)
            }
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CONNECT" && state == 0 -> {
                // The !! throws if the connect intent lacks the proxy list. The traffic log extra
                // may be absent and is passed on as null.
                val proxyList =
                    intent.getParcelableArrayListExtra<Proxy>("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST")!!
                val trafficLog =
                    intent.getParcelableExtra<RealTimeTrafficLog>("com.miderex.core.KEY_BUNDLE_VPN_REALTIME_TRAFFIC_LOG")
                val message = Message.obtain().apply {
                    what = 1
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST", proxyList)
                    bundle.putParcelable("com.miderex.core.KEY_BUNDLE_VPN_REALTIME_TRAFFIC_LOG", trafficLog)
                    data = bundle
                }
                handler!!.sendMessage(message)
            }
            // Disconnect is accepted in state 0 or 2. If the intent carries no disconnect type,
            // type 1 is used.
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_DISCONNECT" && (state == 2 || state == 0) -> {
                val message = Message.obtain().apply {
                    what = 2
                    val bundle = Bundle()
                    bundle.putInt(
                        "com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE",
                        intent.getIntExtra("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_TYPE", 1)
                    )
                    data = bundle
                }
                handler!!.sendMessage(message)
            }
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_SERVER" && state == 2 -> {
                val message = Message.obtain()
                val proxyList =
                    intent.getParcelableArrayListExtra<Proxy>("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST")!!
                val bundle = Bundle()
                bundle.putParcelableArrayList("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST", proxyList)
                message.data = bundle
                message.what = 3
                handler!!.sendMessage(message)
            }
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_SETTINGS" && state == 2 -> {
                val message = Message.obtain()
                val notUsingProxyApps =
                    intent.getStringArrayListExtra("com.miderex.core.KEY_BUNDLE_VPN_NOT_USING_PROXY_APPS")
                val bundle = Bundle().apply {
                    putStringArrayList("com.miderex.core.KEY_BUNDLE_VPN_NOT_USING_PROXY_APPS", notUsingProxyApps)
                }
                message.data = bundle
                message.what = 4
                handler!!.sendMessage(message)
            }
            // This action has no state check and is always posted.
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_NOTIFICATION_SETTINGS" -> {
                val message = Message.obtain()
                val enableNotification = intent.getBooleanExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", true)
                val bundle = Bundle().apply {
                    putBoolean("com.miderex.core.KEY_ENABLE_NOTIFICATION", enableNotification)
                }
                message.data = bundle
                message.what = 6
                handler!!.sendMessage(message)
            }
        }
        // The notification is shown for both settings actions even when the state check above
        // skipped the message.
        if (intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_NOTIFICATION_SETTINGS" ||
            intent.action == "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_SETTINGS"
        ) {
            showNotification(sessionIntent, "changing vpn setting...", true)
        }
        return Service.START_NOT_STICKY
    }

    // Region: Session State

    fun isCurrentProxyEnabled(): Boolean {
        // With no current proxy this reports false, not an error.
        return currentProxy?.isEnabled ?: false
    }

    fun currentProxyName(): String {
        return currentProxy?.name ?: "?"
    }

    fun elapsedTime(): Long {
        return System.currentTimeMillis() - startTime.get()
    }

    fun currentTraffic(): Pair<Traffic, Boolean>? {
        // Null until _connectToProxy has created the traffic collector.
        return trafficCollector?.snapshot()
    }

    fun startSession() {
        // setUpInterface runs on the IO dispatcher, and the main-thread coroutine only suspends
        // until it finishes.
        GlobalScope.launch(Dispatchers.Main) {
            establishVpn().await()
        }
    }

    fun cleanUpCallbacks() {
        // Runs on serviceScope so it cannot overlap a broadcast that is still filling
        // pendingCallbacks.
        GlobalScope.launch(serviceScope) {
            unregisterPendingCallbacks()
        }
    }

    fun reportConnected() {
        // Traffic, proxy and duration are captured on the calling thread, so the callbacks get the
        // values from the moment of the call, not from when the queued broadcast runs.
        val traffic = currentTraffic()?.first
        val proxy = currentProxy
        val duration = elapsedTime()
        GlobalScope.launch(serviceScope) {
            // beginBroadcast and finishBroadcast must be paired, and serviceScope having one
            // thread keeps two broadcasts from nesting.
            val count = callbacks.beginBroadcast()
            for (index in 0 until count) {
                val callback = callbacks.getBroadcastItem(index)
                try {
                    callback.onConnected(traffic, proxy, duration)
                } catch (e: RemoteException) {
                    // A failing callback is not unregistered mid-broadcast but queued, then
                    // dropped by unregisterPendingCallbacks after finishBroadcast.
                    pendingCallbacks.add(callback)
                }
            }
            callbacks.finishBroadcast()
            unregisterPendingCallbacks()
        }
    }

    fun reportDisconnected(disconnectType: Int) {
        val traffic = currentTraffic()?.first
        val duration = elapsedTime()
        GlobalScope.launch(serviceScope) {
            val count = callbacks.beginBroadcast()
            for (index in 0 until count) {
                val callback = callbacks.getBroadcastItem(index)
                try {
                    callback.onDisconnected(traffic, duration, disconnectType)
                } catch (e: RemoteException) {
                    pendingCallbacks.add(callback)
                }
            }
            callbacks.finishBroadcast()
            unregisterPendingCallbacks()
        }
    }

    fun dispatchProxyList(proxies: List<Proxy>) {
        // The list is copied before the main-thread hop, so later changes to the caller's list do
        // not reach updateProxyList.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            updateProxyList(ArrayList(proxies))
        }
    }

    fun stopVpn(disconnectType: Int) {
        // dispatchCommand submits its state broadcast to serviceScope at once, while the
        // disconnect report is submitted only after a main-thread hop, so callbacks see state 3
        // before onDisconnected.
        cancelNotification(sessionIntent)
        dispatchCommand(3)
        GlobalScope.launch(Dispatchers.Main) {
            reportDisconnected(disconnectType)
        }
    }

    fun updateProxyList(proxies: ArrayList<Proxy>) {
        var maxPingValue = proxies.size.toString()
        val index = maxPingValue.length
        var selectedIndex = 0
        for (i in 0 until proxies.size) {
            if (proxies[i].isAutoDetect) {
                selectedIndex = i
            }
            maxPingValue += "," + proxies[i].toString()
        }
        maxPingValue = maxPingValue.substring(0, index) + "," + selectedIndex + maxPingValue.substring(index)

        // The first proxy becomes current, and an empty list throws an IndexOutOfBoundsException
        // here.
        currentProxy = proxies[0]
        GlobalScope.launch(Dispatchers.Main.immediate) {
            _connectToProxy(proxies)
        }
    }

    fun establishVpn(): Deferred<Unit> {
        // Returns at once. Callers that need the interface ready must await the Deferred, as
        // startSession does.
        return GlobalScope.async(Dispatchers.IO) {
            setUpInterface()
        }
    }

    // Region: VPN Logic

    open fun dispatchCommand(command: Int) {
        GlobalScope.launch(serviceScope) {
            // state is written on the serviceScope thread just before the broadcast, so readers on
            // other threads see the new value only once this queued task runs.
            state = command
            val count = callbacks.beginBroadcast()
            for (index in 0 until count) {
                val callback = callbacks.getBroadcastItem(index)
                try {
                    callback.onStateChanged(command)
                } catch (e: RemoteException) {
                    pendingCallbacks.add(callback)
                }
            }
            callbacks.finishBroadcast()
            unregisterPendingCallbacks()
        }
    }

    fun sendTrafficUpdate(traffic: Traffic?, info: Proxy?, ping: Long, vpnState: Int) {
        GlobalScope.launch(serviceScope) {
            val count = callbacks.beginBroadcast()
            for (index in 0 until count) {
                val callback = callbacks.getBroadcastItem(index)
                try {
                    callback.onTrafficUpdate(traffic, info, ping, vpnState)
                } catch (e: RemoteException) {
                    pendingCallbacks.add(callback)
                }
            }
            callbacks.finishBroadcast()
            unregisterPendingCallbacks()
        }
    }

    fun sendLogMessage(text: String) {
        GlobalScope.launch(serviceScope) {
            val count = callbacks.beginBroadcast()
            for (index in 0 until count) {
                val callback = callbacks.getBroadcastItem(index)
                try {
                    callback.onLogMessage(text)
                } catch (e: RemoteException) {
                    pendingCallbacks.add(callback)
                }
            }
            callbacks.finishBroadcast()
            unregisterPendingCallbacks()
        }
    }

    // Drops every callback queued for removal, ignoring failures to unregister.
    private fun unregisterPendingCallbacks() {
        // Always takes the head of the list. The finally block removes it even if unregister
        // throws, so the loop always ends, and a callback queued twice is unregistered twice and
        // removed both times.
        var callback = pendingCallbacks.firstOrNull()
        while (callback != null) {
            try {
                callbacks.unregister(callback)
            } catch (e: Exception) {
            } finally {
                pendingCallbacks.remove(callback)
            }
            callback = pendingCallbacks.firstOrNull()
        }
    }

    fun killOldProcesses(processNames: Set<String> = NativeProcessNames.processNames): Boolean {
        var allKilled = true
        // Only the numeric entries under /proc, one per process id, are scanned. If the directory
        // cannot be listed, the method reports success.
        val allPidDirs = File("/proc").listFiles { file -> TextUtils.isDigitsOnly(file.name) } ?: return true

        for (dir in allPidDirs) {
            val cmdlineFile = File(dir, "cmdline")
            // A process that exits during the scan, or whose cmdline cannot be read, is skipped
            // rather than counted as a failure.
            val cmdlineText = try {
                cmdlineFile.readText()
            } catch (e: IOException) {
                continue
            }

            val binaryPath = cmdlineText.split('\u0000', limit = 2).first()
            val fileName = File(binaryPath).name

            if (processNames.contains(fileName)) {
                try {
                    // Any kill that fails, for example on a permission error or a process that is
                    // already gone, turns the result to false, but the scan still checks the
                    // remaining processes.
                    Os.kill(dir.name.toInt(), OsConstants.SIGKILL)
                } catch (error: ErrnoException) {
                    allKilled = false
                }
            }
        }

        return allKilled
    }

    // Region: Proxy Connection

    private fun _connectToProxy(proxies: List<Proxy>) {
        // Each component below is built only when its field is null, so repeated proxy-list
        // updates reuse the running instances.
        if (tunnelController == null) {
            tunnelController = TrafficLog { error -> sendLogMessage(error.toString()) }
        }

        if (trafficCollector == null) {
            val monitor = TrafficMonitor(this, this)
            monitor.job = monitor.launch { monitor.collectTraffic() }
            trafficCollector = monitor
        }

        if (statsMonitor == null) {
            val monitor = SocketProtector(this, this)
            monitor.job = monitor.launch(Dispatchers.IO) { monitor.updateStats() }
            statsMonitor = monitor
        }

        // On later calls only the resolver and its entry in DnsResolver.sessions switch to the new
        // first proxy. The native process and the tunnel session keep their original settings.
        val watcher = proxyWatcher
        if (watcher == null) {
            // The resolver can stop the VPN with its own disconnect type, toggle reconnectEnabled
            // and forward log text to the callbacks.
            val resolverEngine = DnsResolver(
                proxies[0],
                { type -> stopVpn(type) },
                { enabled -> reconnectEnabled = enabled },
                { text -> sendLogMessage(text) }
            )
            resolverEngine.job = resolverEngine.launch { resolverEngine.run() }
            proxyWatcher = resolverEngine
        } else {
            val proxy = proxies[0]
            watcher.proxy = proxy
            DnsResolver.sessions[watcher]?.proxy = proxy
        }

        if (nativeProcess == null) {
            // tunnelController was set at the top of this method, so the !! cannot fail here.
            val controller = tunnelController!!
            val nativeProxy = ProxyConfig(this, controller, proxies[0])
            // Host, password and method fall back to empty strings when null, and the port, local
            // address, stat path and protect path are passed as separate arguments.
            val command = arrayListOf(
                File(nativeProxy.context.applicationInfo.nativeLibraryDir, "libabcd.so").absolutePath,
                "-p", nativeProxy.proxy.port.toString(),
                "-s", nativeProxy.proxy.host ?: "",
                "-k", nativeProxy.proxy.password ?: "",
                "-m", nativeProxy.proxy.method ?: "",
                "-b", VpnConfig.localAddress(),
                "-l", VpnConfig.localPort().toString(),
                "-t", "600",
                "-u",
                "-S", VpnConfig.statPath(),
                "--protect_path", VpnConfig.protectPath(),
                "-V",
                "-D"
            )
            // -O is added only for proxies with obfs enabled. The ACL file path is always appended
            // last, after --acl.
            if (nativeProxy.proxy.isObfsEnabled) {
                command.add("-O")
            }
            command.add("--acl")
            command.add(AclFiles.file("bypass-lan", VpnCore.appContext()!!).absolutePath)
            nativeProxy.controller.start("libabcd.so", command, nativeProxy.context)
            nativeProcess = nativeProxy
        }

        if (tunnelSession == null) {
            val controller = tunnelController!!
            // vpnInterface must already be set when the tunnel session is first created, otherwise
            // this !! throws.
            val vpnFd = vpnInterface!!
            val session = TunnelSession(this, controller, vpnFd) { trafficEnabled }
            session.start()
            tunnelSession = session
        }
    }

    /**
     * Runs on the IO dispatcher through establishVpn.
     */
    abstract suspend fun setUpInterface()

    abstract fun lookupAddresses(lanPolicy: String, compatibilityMode: String): List<String>

    abstract fun showConnectingNotification(intent: PendingIntent?)

    abstract fun showNotification(intent: PendingIntent?, text: String, update: Boolean)

    abstract fun configureRoutes(lanPolicy: String, ip: String, bypassAddresses: List<String>)

    abstract fun showConnectedNotification(intent: PendingIntent?)

    abstract fun cancelNotification(intent: PendingIntent?)

    abstract fun dnsServers(): List<String>

    abstract fun createSessionIntent(): PendingIntent

    abstract fun disallowedApps(): List<String>
}
