package app.vpn.service.config

import android.content.Context
import java.io.File
import java.net.InetSocketAddress

/**
 * Shared settings of the VPN engine: the local endpoints drawn by BaseVpnService.startWorkers,
 * the control socket files (protect, traffic stats, TUN fd hand-off) and the ping settings the
 * binder reports.
 */
object PingConfig {
    @JvmField val instance: PingConfig = this

    @JvmField var localSocket = InetSocketAddress("127.0.0.1", 1300)
    @JvmField var domainSocket = InetSocketAddress("127.0.0.1", 5300)
    @JvmField var usaSocket = InetSocketAddress("127.0.0.1", 1893)
    @JvmField var proxyConfig = LocalProxyConfig(
        "127.0.0.1", 1300, "127.0.0.1", 5300, "172.19.0.2", "172.19.0.1", "10.20.211.1", "127.0.0.1", 1893
    )

    /** The protect socket of the QoS tests, made once by QosTestCoroutine. */
    @JvmField var cachedFile: File? = null

    /** The ping settings the binder reports (transactions 4..7). */
    @JvmField val current = PingSettings(5000, "www.google.com", 3, "8.8.8.8")

    class PingSettings(
        @JvmField val timeout: Int,
        @JvmField val host: String,
        @JvmField val retries: Int,
        @JvmField val address: String,
    )

    val tunConfig: LocalProxyConfig get() = proxyConfig
    val settings: LocalProxyConfig get() = proxyConfig

    /** The VPN interface's own address and its DNS server. */
    val address: String get() = proxyConfig.vpnAddress
    val dnsServer: String get() = proxyConfig.dnsAddress

    /** The directory that holds the control sockets. */
    @JvmStatic
    fun rootDir(context: Context): File = context.noBackupFilesDir

    /** The proxy process sends each outgoing socket here to be protected from the VPN. */
    @JvmStatic
    fun getProtectFile(context: Context) = File(rootDir(context), "protect")
    @JvmStatic
    fun protectSocketFile(context: Context) = getProtectFile(context)
    @JvmStatic
    fun socketFile(context: Context) = getProtectFile(context)

    /** The proxy process reports its traffic here. */
    @JvmStatic
    fun getAnalyseFile(context: Context) = File(rootDir(context), "analyse")
    @JvmStatic
    fun getSocketFile(context: Context) = getAnalyseFile(context)
    @JvmStatic
    fun trafficSocketFile(context: Context) = getAnalyseFile(context)

    /** tun2socks receives the TUN fd on this socket. */
    @JvmStatic
    fun socketPathFor(context: Context): String = File(rootDir(context), "sock_path").absolutePath

    /** The working directories a native process may start in, tried in order. */
    @JvmStatic
    fun searchDirectories(context: Context): List<File> = listOf(rootDir(context), context.filesDir)
}
