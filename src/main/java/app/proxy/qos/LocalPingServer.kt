/*
 * Measures a proxy connection by sending one fixed DNS A-record query through a loopback listener
 * on the port from PingConfig, timing each exchange and recording success or failure in a
 * ProxyProbeStats. monitorLoop repeats measureAll while the shared loop flag stays true.
 * measureAll launches one probe coroutine per entry in servers on the single-thread dispatcher,
 * plus one timeout job per system network, and returns as soon as the first of them finishes. Each
 * probe calls runDNSTraffic, which sends the query over a non-blocking TCP or UDP channel and
 * parks on ChannelSelector between steps. Clearing loop, which running also exposes, stops
 * reporting and ends the UDP receive wait.
 */
package app.proxy.qos

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.vpn.service.config.PingConfig
import app.dns.ChannelSelector
import app.dns.DnsTransport
import app.proxy.dns.ProxyProbeStats
import app.proxy.dns.averageLatency
import app.proxy.dns.lossRate
import app.dns.SmallBufferPool
import app.proxy.util.AppUtils
import com.miderex.core.model.Proxy
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectableChannel
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type

class LocalPingServer(
    private val context: Context,
    input: Proxy,
) {
    var job: Job? = null
    var stats: SmallBufferPool? = null
    val proxy= input

    /**
     * Single-thread executor that runs every probe coroutine and is also handed to
     * ChannelSelector, so probe bodies interleave only where they suspend.
     */
    val scope: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Starts true; reports from measureAll and monitorLoop stop once it is false, and the UDP wait
     * loop in runDNSTraffic exits too.
     */
    var loop = AtomicBoolean(true)
    /** The loop flag under the name the stop path clears. */
    @JvmField val running = loop
    /**
     * Its size sets how many probes run each round and the ProxyProbeStats window, which is twice
     * the size; measureAll shuffles it in place each round.
     */
    var servers: ArrayList<String> = arrayListOf(
        "www.google.com", "www.youtube.com", "www.facebook.com","www.pornhub.com",
        "www.instagram.com","www.amazon.com","www.xvideos.com","www.xnxx.com", "www.twitter.com",
        "www.netflix.com", "www.whatsapp.com", "www.reddit.com")
    val dnsClient = DnsTransport("8.8.8.8", 53)
    val waiter = ChannelSelector(scope)
    
    /**
     * Every probe connects to this loopback address, not to the proxy host; the port is read from
     * PingConfig.settings when the instance is built.
     */
    val localAddress: InetSocketAddress = InetSocketAddress("127.0.0.1", PingConfig.settings.port)


    /**
     * Sends the DNS message in buffer to sender over the given channel and returns buffer holding
     * the reply; the channel is closed in both handled branches, and any other channel type gets
     * buffer back unsent.
     */
    suspend fun runDNSTraffic(buffer: ByteBuffer, sender: SocketAddress, channel: SelectableChannel): ByteBuffer {
        System.currentTimeMillis()
        buffer.position(0)
        
        if (channel is SocketChannel) {
            try {
            channel.configureBlocking(false)
            // A non-blocking connect can return before completing, so finishConnect is polled,
            // parking on OP_CONNECT between tries.
            channel.connect(sender)
            // The frame is built before the write loop, so buffer is free to be cleared and reused
            // for the reply.
            val frame = dnsClient.toTcpFrame(buffer)


            while (!channel.finishConnect()) {
                waiter.waitFor(channel, SelectionKey.OP_CONNECT)
            }
            
            while (true) {
                val num = channel.write(frame)
                // A partial write leaves bytes in frame, so the loop waits for OP_WRITE and writes
                // again; once everything is out, readTcpResponse fills buffer, reading from the
                // channel and waiting on OP_READ whenever it needs more data.
                if (num < 0 || !frame.hasRemaining()) {
                    buffer.clear()
                    dnsClient.readTcpResponse(
                        buffer,
                        { channel.read(it) },
                        { waiter.waitFor(channel, SelectionKey.OP_READ) },
                    )

                    break
                }
                waiter.waitFor(channel, SelectionKey.OP_WRITE)
            }
            return buffer
            } finally {
                AppUtils.closeChannel(channel, LocalPingServer::class.java.simpleName + "-forward")
            }
        } else if (channel is DatagramChannel) {
            try {
            channel.configureBlocking(false)
            waiter.waitFor(channel, SelectionKey.OP_WRITE)
            val data = dnsClient.toUdpPacket(buffer)
            // A zero from send means the datagram was not queued; check turns that into
            // IllegalStateException, which the probe counts as a failure.
            check(channel.send(data, sender) > 0)
            buffer.clear()

            while (loop.get()) {
                waiter.waitFor(channel, SelectionKey.OP_READ)
                // Datagrams from any other address are dropped and the buffer cleared; if loop is
                // cleared, the wait ends with no matching reply.
                if (channel.receive(buffer) == sender) break
                buffer.clear()
            }

            // flip makes the received bytes readable both for parseResponse and for the caller.
            buffer.flip()
            dnsClient.parseResponse(buffer)
            return buffer
            } finally {
                AppUtils.closeChannel(channel, LocalPingServer::class.java.simpleName + "-forward")
            }
        }
        return buffer
    }

    /**
     * Created on first read with one slot per entry in servers at that moment; later changes to
     * servers do not resize it.
     */
    val Qos: SmallBufferPool?
        get() {
            if (stats == null) {
                stats = SmallBufferPool("Qos", servers.size)
            }
            return stats
        }

    fun getQosStats() = Qos

    /**
     * One ProxyProbeStats lives across rounds, so loss and latency cover a window of twice the
     * server count (12 hosts give 24). The callback gets loss, latency, DNS median and
     * reachability, both from each finished probe and once per round; a null proxy host throws
     * here.
     */
    suspend fun monitorLoop(onMetricsChanged: (Float, Float, Float, Boolean) -> Unit) {
        val probe = ProxyProbeStats(proxy.host!!, proxy.port, servers.size * 2)

        // compareAndSet(true, true) changes nothing and succeeds exactly while the flag is true.
        while (loop.compareAndSet(true, true)) {
            val medianDns = measureAll(
                probe,
                { callback, first, second, third, ok -> if (loop.get()) callback(first, second, third, ok) },
                onMetricsChanged,
            )
            val avg = medianDns[0]
            val NAP = medianDns[1]
            val APP = medianDns[2]
            val hasInternet = medianDns[3] == 1f

            // Checked again because loop may have been cleared while measureAll was waiting.
            if (loop.get()) onMetricsChanged(NAP, avg, APP, hasInternet)
        }
    }

    /**
     * Takes the upper middle of a sorted snapshot: for [10, 20, 30, 40], index 2 gives 30. An
     * empty queue gives -1.
     */
    fun medianLatency(latencies: ConcurrentLinkedQueue<Int>): Float {
        return latencies
            .sorted()
            .getOrNull(latencies.size / 2)?.toFloat() ?: -1f
    }


    /**
     * True only if some network is Wi-Fi, cellular or Ethernet, has internet, is not restricted
     * and is not a VPN by either transport or capability; a network with null capabilities fails
     * every check.
     */
    fun hasActiveNetwork(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        for (network in manager.allNetworks) {
            val capability = manager.getNetworkCapabilities(network)
            val hasInternet = capability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            val isNotRestricted = capability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) ?: false
            val isNotVPN = capability?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN) ?: false
            val isWifi = capability?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val isCellular = capability?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            val isEthernet = capability?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            val isVpn = capability?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            if ((isWifi || isCellular || isEthernet) && hasInternet && isNotRestricted && !isVpn && isNotVPN) {
                return true
            }
        }

        return false
    }


    // Returns when the first of the probes has finished.
    suspend fun measureAll(
        probe: ProxyProbeStats,
        report: ((Float, Float, Float, Boolean) -> Unit, Float, Float, Float, Boolean) -> Unit,
        onMetricsChanged: (Float, Float, Float, Boolean) -> Unit,
    ): List<Float> {
            // Result order is latency, loss, DNS median, reachable. Failure cases report loss 1.
            try {
                // Without a usable network, the round reports full loss and unreachable and sends
                // nothing. An exception from the check or a missing proxy host reports full loss
                // but reachable.
                if(!hasActiveNetwork() ){
                    return listOf(0f, 1f, 0f, 0f)
                }
            } catch (ex: Exception) {
                return listOf(0f, 1f, 0f, 1f)
            }
            if(proxy.host == null ){
                return listOf(0f, 1f, 0f, 1f)
            }
            val hosts = servers.size
            var reachable = true
            val probes = ArrayList<Deferred<Unit>>()

            servers.shuffle()
            // The query always asks for the same name, whatever servers holds; each probe copies
            // its wire bytes into a fresh 4096-byte buffer.
            val query = Message.newQuery(
                Record.newRecord(Name.fromString("www.google.com" + "."), Type.A, DClass.IN, 120L))
            val dnsLatencies = ConcurrentLinkedQueue<Int>()
            (0 until hosts).forEach {
                probes.add(GlobalScope.async(scope) {
                    // One timed exchange of the query through the guard's local proxy.
                    val start = System.currentTimeMillis()
                    probe.recordSent(-1)
                    try {
                        runDNSTraffic(ByteBuffer.allocate(4096).put(query.toWire()).flip() as ByteBuffer, localAddress, SocketChannel.open())
                        // The time covers connecting through the local listener, writing and
                        // reading the reply.
                        dnsLatencies.add((System.currentTimeMillis() - start).toInt())
                        probe.recordSuccess(-1)
                    } catch (e: Exception) {
                        probe.recordFail(-1)
                    }
                    // Runs after every probe, whether it succeeded or failed, with the stats as
                    // they stand then.
                    report(onMetricsChanged, probe.lossRate(), probe.averageLatency(), medianLatency(dnsLatencies), reachable)
                })
            }

            // Launches one timeout job per system network. Each lasts at most 20000 ms and ends
            // early only once counter reaches the network count.
            val networks = AppUtils.getConnectivityManager(context)?.allNetworks ?: emptyArray<Network>()
            val networkCount = networks.size
            val counter = AtomicInteger(0)
            for (network in networks) {
                probes.add(GlobalScope.async(Dispatchers.IO) {
                    PingTimeoutJob(20000, counter, networkCount).run()
                })
            }

            select<Unit> {
                // select resumes on whichever deferred completes first; the others keep running in
                // GlobalScope and can still report after this returns.
                for (deferred in probes) {
                    deferred.onAwait { }
                }
            }

        // These values are read when select resumes, so they cover only probes finished by then,
        // plus earlier rounds still inside the shared window.
        return listOf(
            probe.averageLatency(),
            probe.lossRate(),
            medianLatency(dnsLatencies),
            if (reachable) 1f else 0f,
        )
    }
}
