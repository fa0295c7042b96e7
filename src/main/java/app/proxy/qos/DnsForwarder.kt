package app.proxy.qos

import android.os.SystemClock
import app.dns.BypassHosts
import app.dns.ChannelSelector
import app.dns.DnsTransport
import app.dns.HostStats
import app.dns.Socks5Address
import app.proxy.util.AppUtils
import app.vpn.service.BaseVpnService
import app.vpn.service.config.PingConfig
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Rcode
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.Type
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The QoS probe of one proxy (the original LocalProxyQosServer). It runs its own libabcd.so for the
 * proxy on a free loopback port, with its sockets protected through protectFile (the ProtectServer
 * of the QoS run), and measures through that local SOCKS5 port: DNS round trips (A queries for the
 * BypassHosts Google hosts, over TCP to 8.8.8.8:53, each within timeoutMs) and the server's
 * status.json (ProxyStatusJob). The process is stopped afterwards.
 */
class DnsForwarder(
    val service: BaseVpnService,
    val proxyConfig: Proxy,
    val monitor: ChannelSelector,
    val context: CoroutineContext,
    val protectFile: File,
) {
    val localAddress = InetSocketAddress("127.0.0.1", ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort })
    /** DNS queries: sent, answered (success) and failed with an error reply or a broken stream (fail). */
    val hostStats = HostStats(proxyConfig.host.orEmpty(), proxyConfig.port, 1)
    /** The status.json requests of ProxyStatusJob. */
    val secondaryResolver = HostStats(proxyConfig.host.orEmpty(), 800, 1)
    private val transport = DnsTransport("8.8.8.8", 53)
    /** DNS probes whose TCP connection through the proxy failed (no answer came back over it). */
    private val tcpFailures = AtomicInteger()
    private val timeoutMs = 3000

    /**
     * [dropRate, errorRate, jitter, ping, status, tcpFailRate] and the addresses found per Google host
     * (comma-separated). dropRate is the share of queries left unanswered within the timeout,
     * errorRate the share of answered ones that failed, ping the mean round trip in ms and jitter the
     * mean difference between successive round trips; status is 1 or 0 as status.json says, 2 when
     * unknown; tcpFailRate is the share of queries whose connection through the proxy broke before an
     * answer. A proxy whose process does not start or whose local port never opens gives
     * [1, 1, 1, -1, 2, 1] and no addresses.
     */
    suspend fun collectStats(): Pair<List<Float>, HashMap<String, String>?> {
        val failed = listOf(1.0f, 1.0f, 1.0f, -1.0f, 2.0f, 1.0f)
        val process = try {
            withContext(context) { startProcess() }
        } catch (e: Exception) {
            return failed to null
        }
        try {
            if (withTimeoutOrNull(timeoutMs + 1000L) { TestQosConnectJob(timeoutMs, this@DnsForwarder).run() } != true) {
                return failed to null
            }
            val status = Ref.FloatRef().apply { element = 2.0f }
            val answers = coroutineScope {
                val statusJob = launch { ProxyStatusJob(this@DnsForwarder, timeoutMs, status).run() }
                val answers = BypassHosts.googleHosts.map { host -> async { probe(host) } }.awaitAll()
                statusJob.join()
                answers
            }
            val sent = hostStats.sentCount.get()
            val ok = hostStats.successCount.get()
            val fail = hostStats.failCount.get()
            val dropRate = (sent - ok - fail).toFloat() / maxOf(sent, 1)
            val errorRate = fail.toFloat() / maxOf(ok + fail, 1)
            val rtts = answers.mapNotNull { it?.first }
            val ping = if (rtts.isEmpty()) -1.0f else rtts.average().toFloat()
            val jitter = when {
                rtts.isEmpty() -> 1.0f
                rtts.size == 1 -> 0.0f
                else -> rtts.zipWithNext { a, b -> abs(b - a) }.average().toFloat()
            }
            val hosts = HashMap<String, String>()
            BypassHosts.googleHosts.forEachIndexed { index, host ->
                val ips = answers[index]?.second
                if (!ips.isNullOrEmpty()) hosts[host] = ips.joinToString(",")
            }
            val tcpFailRate = tcpFailures.get().toFloat() / maxOf(sent, 1)
            return listOf(dropRate, errorRate, jitter, ping, status.element, tcpFailRate) to hosts
        } finally {
            process.destroy()
        }
    }

    /** One timed A query for host: its round trip in ms and the addresses, or null when it failed. */
    private suspend fun probe(host: String): Pair<Long, List<String>>? {
        hostStats.recordSent(-1)
        val start = SystemClock.elapsedRealtime()
        return try {
            val ips = withTimeout(timeoutMs.toLong()) { resolve(host) }
            hostStats.recordSuccess(-1)
            (SystemClock.elapsedRealtime() - start) to ips
        } catch (e: TimeoutCancellationException) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            hostStats.recordFail(-1)
            null
        }
    }

    /** host's IPv4 addresses, asked over TCP through the local SOCKS5 port. */
    private suspend fun resolve(host: String): List<String> {
        val query = Message.newQuery(Record.newRecord(Name.fromString("$host."), Type.A, DClass.IN))
        val channel = SocketChannel.open()
        try {
            channel.configureBlocking(false)
            channel.connect(localAddress)
            while (!channel.finishConnect()) monitor.waitFor(channel, SelectionKey.OP_CONNECT)
            val frame = transport.toTcpFrame(ByteBuffer.wrap(query.toWire()))
            while (frame.hasRemaining()) {
                if (channel.write(frame) == 0) monitor.waitFor(channel, SelectionKey.OP_WRITE)
            }
            val buffer = ByteBuffer.allocate(65536)
            try {
                transport.readTcpResponse(buffer, { channel.read(it) }, { monitor.waitFor(channel, SelectionKey.OP_READ) })
            } catch (e: IOException) {
                tcpFailures.incrementAndGet()
                throw e
            }
            val reply = Message(ByteArray(buffer.remaining()).also { buffer.get(it) })
            if (reply.rcode != Rcode.NOERROR) throw IOException("$host: ${Rcode.string(reply.rcode)}")
            return reply.getSection(Section.ANSWER).mapNotNull { (it as? ARecord)?.address?.hostAddress }
        } finally {
            AppUtils.closeChannel(channel, DnsForwarder::class.java.simpleName + "-resolve")
        }
    }

    /**
     * Sends the request in clientBuffer to addressPort through the SOCKS5 server at guardAddress on
     * channelRef (an unconnected SocketChannel) and returns the buffer holding the HTTP response
     * between position and limit.
     */
    suspend fun forwardHttp(addressPort: Socks5Address, clientBuffer: ByteBuffer, guardAddress: InetSocketAddress, channelRef: SelectableChannel?): ByteBuffer {
        val channel = channelRef as SocketChannel
        channel.configureBlocking(false)
        channel.connect(guardAddress)
        while (!channel.finishConnect()) monitor.waitFor(channel, SelectionKey.OP_CONNECT)
        // Greeting (no authentication), CONNECT and the request go out in one write.
        val request = ByteBuffer.allocate(6 + addressPort.bytes.size + clientBuffer.remaining())
        request.put(5).put(1).put(0).put(5).put(1).put(0).put(addressPort.bytes).put(clientBuffer)
        request.flip()
        while (request.hasRemaining()) {
            if (channel.write(request) == 0) monitor.waitFor(channel, SelectionKey.OP_WRITE)
        }
        val response = ByteBuffer.allocate(8192)
        with(addressPort) {
            response.handshake({ channel.read(this) }, { monitor.waitFor(channel, SelectionKey.OP_READ) })
        }
        return response
    }

    /** libabcd.so for this proxy, as startWorkers runs it, but on localAddress, without the stats socket and UDP relay, protected through protectFile. */
    private fun startProcess(): Process {
        val libDir = service.applicationInfo.nativeLibraryDir
        val command = arrayListOf(
            File(libDir, "libabcd.so").absolutePath,
            "-p", proxyConfig.port.toString(),
            "-s", proxyConfig.host.orEmpty(),
            "-k", proxyConfig.password.orEmpty(),
            "-m", proxyConfig.method.orEmpty(),
            "-b", localAddress.hostString,
            "-l", localAddress.port.toString(),
            "-t", "30",
            "--protect_path", protectFile.absolutePath,
            "-V", "-D", "--mtu", "1500",
        )
        if (proxyConfig.extraOption) command.add("-O")
        if (proxyConfig.usePluginFf) {
            command += listOf("--plugin", File(libDir, "libff.so").absolutePath, "--plugin-opts", proxyConfig.pluginFfOptions.orEmpty())
        }
        if (proxyConfig.usePluginVv) {
            command += listOf("--plugin", File(libDir, "libvv.so").absolutePath, "--plugin-opts", proxyConfig.pluginVvOptions.orEmpty())
        }
        if (proxyConfig.pretendHeader) command.add("--pretend-header")
        command += listOf("--local-acl", "0")
        var error: Exception? = null
        for (dir in PingConfig.searchDirectories(service)) {
            try {
                if (!dir.exists()) dir.mkdirs()
                val process = ProcessBuilder(command).directory(dir).redirectErrorStream(true).start()
                // Drained so a full pipe never stalls the process.
                thread(isDaemon = true, name = "qos-${proxyConfig.host}") {
                    try {
                        process.inputStream.bufferedReader().forEachLine { }
                    } catch (e: IOException) {
                    }
                }
                return process
            } catch (e: IOException) {
                error = e
            }
        }
        throw IOException("can't run libabcd.so", error)
    }
}
