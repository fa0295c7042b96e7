package app.home.repository

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.AdsRepository
import app.proxy.ProxyTester
import app.proxy.TrafficRecorder
import app.vpn.service.ProxyVpnService
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.core.model.RealTimeTrafficLog
import com.miderex.lightsail.AppTileService
import com.miderex.lightsail.AppVpnService
import com.miderex.lightsail.home.ui.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class VpnRepository private constructor() {

    companion object {
        val TAG: String = "VpnRepository"

        private var instance: VpnRepository? = null

        fun getInstance(): VpnRepository {
            if (instance == null) {
                synchronized(VpnRepository::class.java) {
                    if (instance == null) {
                        instance = VpnRepository()
                    }
                }
            }
            return instance!!
        }

    }

    val connecting = AtomicBoolean(false)

    val connected = AtomicBoolean(false)

    val disconnecting = AtomicBoolean(false)

    val permissionChannel: Channel<Boolean> = Channel()

    private var vpnService: ProxyVpnService? = null

    private var lastDataTimeStamp = 0L

    private var vpnConnection: ServiceConnection? = null


    /**
     * A second call returns at once while connecting is true. Each failure reports its own code:
     * 10 when prepareAsync fails, 11 when permission is denied, 8 when binding fails, 5 when there
     * is no proxy, 3 when the service does not connect.
     */
    suspend fun startVpnServiceFromAnyWhere(context: Context) = withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        if (!connecting.compareAndSet(false, true)) {
            return@withContext
        }
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING")
        if (!prepareAsync().await()) {
            disconnectVpn(context, 10)
            return@withContext
        }
        val prepared = isVpnPrepared(context)
        if (!prepared) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.action = "com.miderex.lightsail.vpn.ACTION_VPN_PERMISSION"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A tile service on API 24+ must collapse the quick-settings panel, or the activity
            // opens behind it.
            if (Build.VERSION.SDK_INT >= 24 && context is AppTileService) {
                context.startActivityAndCollapse(intent)
            } else {
                context.startActivity(intent)
            }
            // Suspends until someone sends the user's answer on permissionChannel. The channel is
            // a rendezvous channel, so that send also waits for this receive.
            permissionRequestLiveData.postValue(true)
            //等待用户授权结果
            val granted = permissionChannel.receive()
            if (!granted) {
                permissionRequestLiveData.postValue(false)
                onConnectFailed(context, 11)
                return@withContext
            }
            permissionRequestLiveData.postValue(false)
        }
        ensureBound(context)
        // NonCancellable lets the bind wait finish even if the caller is cancelled, so success or
        // failure is always reported.
        val bound = withContext(NonCancellable) { awaitServiceBound() }
        if (!bound) {
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            onConnectFailed(context, 8)
            return@withContext
        }
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_FETCH_SERVERS")
        val proxyPair = connectionRepository.fetchFastestProxyAsync().await()
        // A null pair and a pair with a null first proxy are both treated as having no proxy.
        if (proxyPair?.first == null) {
            ProxyTester.onNoProxy()
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            onConnectFailed(context, 5)
            return@withContext
        }
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_ESTABLISH_SERVICE")
        ProxyTester.pause(500)
        GlobalScope.launch { saveLastProxy(proxyPair) }
        val intent = Intent(context, AppVpnService::class.java)
        intent.action = "com.miderex.core.VPN_SERVICE_ACTION_CONNECT"
        val trafficSnapshot = TrafficRecorder.getInstance().currentSnapshot()
        val trafficLog: RealTimeTrafficLog?
        if (trafficSnapshot != null) {
            // onTaken runs before the log is attached to the intent.
            trafficSnapshot.onTaken.invoke()
            trafficLog = trafficSnapshot.log
        } else {
            trafficLog = null
        }
        intent.putExtra("com.miderex.core.KEY_BUNDLE_VPN_REALTIME_TRAFFIC_LOG", trafficLog)
        intent.putParcelableArrayListExtra("com.miderex.core.KEY_BUNDLE_VPN_PROXY_LIST", arrayListOf(proxyPair.first))
        // From Android O, a plain background service start is rejected. The started service has to
        // promote itself to the foreground quickly.
        ContextCompat.startForegroundService(context, intent)
        val serviceConnected = withContext(NonCancellable) { awaitConnected() }
        if (!serviceConnected) {
            ProxyTester.reportFailure()
            broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_FAIL")
            onConnectFailed(context, 3)
            return@withContext
        }
        watchConnection(this)
        ProxyTester.reportSuccess()
        ProxyTester.checkLatency()
        if (System.currentTimeMillis() - startTime > 3000) {
            watchConnection(this)
        }
        //等待广告加载，最多3秒
        var retry = 0
        // Waits at most 3 passes one second apart, and only while under 3000 ms since startTime. A
        // connect that already took 3.2 s skips the wait. A load is requested on the third pass or
        // after 2000 ms, unless one is already loading.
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
        // connecting is cleared before connected is set, so for a moment both are false.
        connecting.set(false)
        connected.set(true)
        // SHOW_ADS is broadcast before SUCCESS.
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS_SHOW_ADS")
        broadcastAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS")
        onConnectSuccess()
    }

    /**
     * Guarded by disconnecting the same way connect is guarded by connecting. code reaches the
     * service as the disconnect code.
     */
    suspend fun stopVpnServiceFromAnyWhere(ctx: Context, code: Int) = withContext(Dispatchers.IO) {
        if (!disconnecting.compareAndSet(false, true)) {
            return@withContext
        }
        broadcastAction(ctx, "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING")
        //看是否准备好了，准备好了断开
        if (!prepareAsync().await()) {
            disconnectVpn(ctx, 10)
            return@withContext
        }
        disconnectVpn(ctx, code)
        disconnecting.set(false)
        connected.set(false)
    }

    /**
     * Binds only once per repository. Later calls reuse the first connection and the context
     * captured by its callbacks.
     */
    @Synchronized
    private fun ensureBound(context: Context) {
        if (vpnConnection != null) {
            return
        }
        vpnConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                vpnService = ((binder) as ProxyVpnService.LocalBinder).vpnService()
                vpnService?.addConnectionListener(ConsumableConnectionListener.instance(
                        object : ConnectionListener {
                            override fun onTrafficUpdate(
                                state: Int,
                                traffic: Traffic,
                                proxy: Proxy,
                                time: Long
                            ) {
                                // Every callback refreshes lastDataTimeStamp, so it holds the time
                                // of the last event of any kind from the service.
                                lastDataTimeStamp = SystemClock.elapsedRealtime()
                                // State 0 is checked before traffic, so it wins even when data is
                                // moving.
                                if (state == 0 ) {
                                    broadcastAction(
                                        context,
                                        AppVpnService.ACTION_VPN_PROXY_CONNECTION_IN_USE_TIMEOUT)
                                    return
                                }
                                if (traffic.trafficIn().speed + traffic.trafficOut().speed > 0) {
                                    broadcastAction(context, AppVpnService.ACTION_VPN_CONNECTING)
                                    return
                                }
                                broadcastAction(context, AppVpnService.ACTION_VPN_CONNECTED)
                            }

                            override fun onTrafficReport(
                                traffic: Traffic,
                                proxy: Proxy,
                                state: Int,
                                time: Long
                            ) {
                                lastDataTimeStamp = SystemClock.elapsedRealtime()
                            }

                            override fun onStatus(status: String) {
                                lastDataTimeStamp = SystemClock.elapsedRealtime()
                                Log.d(TAG, "onStatus: " + status)
                            }

                        }
                    )
                )
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding creates the service if it is not running.
        context.bindService(Intent(context, AppVpnService::class.java), vpnConnection!!, 1)
    }








    /**
     * prepare returns null once consent was granted, and an intent when the user must still
     * approve. An exception counts as not prepared.
     */
    fun isVpnPrepared(context: Context): Boolean {
        try {
            val intent = VpnService.prepare(context)
            return intent == null
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Local broadcasts stay inside this process, so only in-app receivers get them.
     */
    fun broadcastAction(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }


    /**
     * Stopping is requested through startService with an action, and the reason code goes in an
     * extra.
     */
    private fun disconnectVpn(ctx: Context, code: Int) {
        val intent = Intent(ctx, AppVpnService::class.java)
        intent.action = "com.miderex.core.VPN_SERVICE_ACTION_STOP"
        intent.putExtra("com.miderex.core.KEY_BUNDLE_VPN_DISCONNECT_CODE", code)
        ctx.startService(intent)
    }





}
