/*
 * Measures TCP connect time from the device to each proxy, records the result and uploads ping
 * logs in batches. runPing calls measureConnectTime, stores results above 20 ms through
 * AdStateStore, and queues a success or failure entry into logQueue. The first call that is
 * allowed to log, while the config flag is on, starts a background loop that drains logQueue to
 * LogApi. The repository is a singleton, so logQueue, pingStarted and the permits semaphore are
 * shared by every caller.
 */
package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.analytics.api.LogApi
import app.config.ConfigRepository
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.network.SocketProtector
import app.pair.MutablePair
import kotlinx.coroutines.CoroutineScope
import app.proxy.util.AppUtils
import com.miderex.core.model.Proxy
import com.miderex.lightsail.analysis.model.LogPingModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withTimeoutOrNull
import java.io.FileDescriptor
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.channels.SocketChannel
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TestPingRepository private constructor() {

    //队列
    val pendingRequests = ConcurrentLinkedQueue<MutablePair<String, Deferred<Int>>>()

    //上传日志的协程是否已启动
    val pingStarted = AtomicBoolean(false)

    companion object {

        private val TAG: String = TestPingRepository::class.java.simpleName

        //内部使用
        private var sharedInstance: TestPingRepository? = null
        // The outer null check skips locking once the instance exists, and the second check inside
        // synchronized stops two racing threads from each creating one.
        fun getInstance() = sharedInstance ?: synchronized(TestPingRepository::class.java) {
            sharedInstance ?: TestPingRepository().also { sharedInstance = it }
        }


        // Result codes: -1 means no network, and -3 means a timeout, or an exception when
        // skipPingLog is true; -4 means an exception when logging. For example, a 45 ms connect
        // stores the ping and queues a status 0 log, while a 0–20 ms result is neither stored nor
        // logged.
        @JvmStatic
        suspend fun runPing(repo: TestPingRepository, proxy: Proxy, skipPingLog: Boolean): Int {
            var ping = -3
            if (skipPingLog) {
                ping = try {
                    repo.measureConnectTime(proxy, 1000)
                } catch (ex: Exception) {
                    -3
                }
            } else {
                ping = try {
                    repo.measureConnectTime(proxy, 1000)
                } catch (ex: Exception) {
                    -4
                }

                if (ping > 20) {
                    // The !! throws if the proxy has no host, so a fast ping to such a proxy fails
                    // here.
                    AdStateStore.setPing(proxy.host!!, ping)
                    repo.logQueue.offer(LogPingModel(proxy.cityId, proxy.vpsId, 0, ping))
                } else if (ping < 0) {
                    repo.logQueue.offer(LogPingModel(proxy.cityId, proxy.vpsId, 1, ping))
                }

                if (ConfigRepository.getInstance().isEnabled("serversPing") &&
                    repo.pingStarted.compareAndSet(false, true)
                ) {
                    // The loop blocks on queue polls, so it runs on the IO dispatcher in
                    // GlobalScope and outlives the caller.
                    GlobalScope.launch(Dispatchers.IO) {
                        repo.PingUploadContinuation()
                    }
                }
            }
            val permits = repo.permits
            try {
                val left = permits?.availablePermits ?: -1
                // With 20 permits, a permit is only returned when 0 to 4 are free, meaning at
                // least 16 are held. A null semaphore gives -1 and skips this, and any error from
                // release is ignored.
                if (left in 0..4 && permits != null) {
                    permits.release()
                }
            } catch (_: Exception) {
            }

            return ping
        }

        @JvmField
        val EMPTY: TestPingRepository? = null

    }

    /**
     * Protects the socket so the probe bypasses the VPN, or else binds it to a physical network.
     * It then connects without blocking and polls until connected or timed out. IOExceptions from
     * opening or connecting propagate after the channel is closed.
     */
    @Throws(IOException::class)
    suspend fun measureConnectTime(p: Proxy, timeoutMs: Int): Int {
        if (!NetworkRepository.hasConnectedNetwork()) return -1
        val channel = SocketChannel.open()

        // The clock starts before protecting and binding, so the elapsed time includes that setup
        // as well as the connect.
        val start = System.currentTimeMillis()
        val socket: Socket = channel.socket()
        val protected = try {
            // 通过反射取得 socket 的 FileDescriptor 后再 protect
            val fd = SocketProtector.fileDescriptorMethod.invoke(socket) as? FileDescriptor
            if (fd != null) SocketProtector.protectSocket(fd) else false
        } catch (_: Exception) {
            false
        }
        // protect 失败时，把 socket 绑定到非 VPN 的底层网络
        if (!protected) {

            val cm =
                AdStateStore.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            // activeNetwork needs API 23. Below that, or when it is null, the first candidate
            // network found below is used.
            var boundNetwork: Network? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cm != null) cm.activeNetwork else null

            if (boundNetwork == null) {
                // A candidate must use cellular, Wi-Fi or Ethernet transport, have internet, be
                // unrestricted and not be a VPN. If none qualifies, the socket stays unbound.
                val candidates = cm?.allNetworks
                    ?.filter {
                        val caps =
                            AdStateStore.context
                                .getSystemService(Context.CONNECTIVITY_SERVICE)
                                .let { cmService -> cmService as? ConnectivityManager }
                                ?.getNetworkCapabilities(it)
                        val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                        val notRestricted = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) == true
                        val notVpn = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) == true
                        val isCellular = caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                        val isWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        val isEthernet = caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                        val isVpn = caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

                        (isCellular || isWifi || isEthernet) && hasInternet && notRestricted && notVpn && !isVpn
                    }
                    ?.firstOrNull()
                boundNetwork = candidates
            }
            try {
                // Bind failures are swallowed, so the measurement still runs on the default route.
                if (boundNetwork != null && !socket.isClosed) {
                    boundNetwork.bindSocket(socket)
                }
            } catch (e: Exception) {
                //忽略异常
            }
        }

        val elapsedTime: Long = try {
            // Non-blocking mode makes connect return at once. The delay(1) in the polling loop
            // suspends, which lets withTimeoutOrNull cancel it; with timeoutMs 1000, a connect
            // still pending after 1 s yields -3.
            channel.configureBlocking(false)
            channel.connect(InetSocketAddress(p.host, p.port))

            // 超时返回 -3
            withTimeoutOrNull(timeoutMs.toLong()) {
                while (!channel.finishConnect()) {
                    delay(1)
                }
                System.currentTimeMillis() - start
            } ?: -3L
        } finally {
            // Reached on the success, the timeout and the failure path.
            AppUtils.closeChannel(channel, "$TAG-forward")
        }

        return elapsedTime.toInt()
    }

    // 批量上传 ping 日志
    private suspend fun PingUploadContinuation() {
        while (pingStarted.get()) {
            val batch = ArrayList<LogPingModel>(200)
            while (true) {
                val m = logQueue.poll(3000, TimeUnit.MILLISECONDS)
                if (m == null) break
                batch.add(m)
                if (batch.size >= 200) break
            }
            if (batch.isEmpty()) continue
            try {
                lazyTarget.value.reportServersPing(batch)
            } catch (_: Exception) {
            }
        }
    }

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)

    /**
     * The LogApi is resolved from ServiceLocator only when the first batch is uploaded.
     */
    private val lazyTarget: Lazy<LogApi> =
        lazy { ServiceLocator.resolve(LogApi::class.java) }
    /**
     * The capacity of 200 makes offer return false when the queue is full, so extra logs are
     * dropped rather than blocking the ping.
     */
    val logQueue = ArrayBlockingQueue<LogPingModel>(200)

    val permits: Semaphore? = Semaphore(20)

}
