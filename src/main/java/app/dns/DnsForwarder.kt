package app.dns

import android.content.Context
import app.proxy.util.AppUtils
import app.vpn.service.BaseVpnService
import app.vpn.service.dns.RemoteEndpoint
import com.miderex.core.model.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeout
import org.xbill.DNS.ARecord
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Section
import org.xbill.DNS.Type
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SelectionKey
import java.nio.channels.SocketChannel

/**
 * The local DNS server (the original Dns2Socks5Client). tun2socks sends the device's queries to
 * 127.0.0.1:<dnsPort>; names of the hosts file are answered here, every other query goes over TCP
 * through the local SOCKS5 proxy (socks5Server) to the upstream of transport. Answered A/AAAA
 * addresses are cached per proxy host through insertHost, and the cache answers when the tunnel
 * fails. Every queried name goes to logHost.
 */
class DnsForwarder(
    val service: BaseVpnService,
    val context: Context,
    val resolver: Function2<*, *, *>,
    val transport: DnsTransport,
    val socks5Server: InetSocketAddress,
    val usaAddress: InetSocketAddress,
    val hostsParser: HostsParser,
    val googleApis: Regex,
    @JvmField var proxy: Proxy,
    val getHost: (String, String) -> List<String>?,
    val insertHost: (String, String, List<String>) -> Unit,
    val logHost: (String) -> Unit,
) : CoroutineScope {
    override val coroutineContext = Dispatchers.IO + SupervisorJob()
    @JvmField var bypassEnabled = false
    @JvmField var remoteEndpoint: RemoteEndpoint? = null
    /** Cleared on stop: the listen loop ends. */
    @Volatile var running = true
    val selector = ChannelSelector(coroutineContext)

    /** The answer to one query datagram, or null when neither the tunnel nor the cache has one. */
    /** The addresses the local hosts list gives host (LocalResolveCoroutine), empty when it has none. */
    fun localResolver(host: String): List<InetAddress> = hostsParser.resolve(host)

    suspend fun handleQuery(packet: ByteArray): ByteArray? {
        val query = Message(packet)
        val question = query.question ?: return null
        val name = question.name.toString(true)
        logHost(name)
        val local = hostsParser.resolve(name)
        if (local.isNotEmpty()) return answer(query, local)
        val cacheKey = proxy.host ?: ""
        return try {
            val reply = withTimeout(5000) { forward(ByteBuffer.wrap(packet)) }
            val ips = Message(reply).getSection(Section.ANSWER).mapNotNull {
                (it as? ARecord)?.address?.hostAddress ?: (it as? AAAARecord)?.address?.hostAddress
            }
            if (ips.isNotEmpty()) insertHost(name, cacheKey, ips)
            reply
        } catch (e: Exception) {
            val cached = getHost(name, cacheKey) ?: return null
            answer(query, cached.map { InetAddress.getByName(it) })
        }
    }

    /** One query through SOCKS5 over TCP, as DnsTransport frames it. */
    private suspend fun forward(query: ByteBuffer): ByteArray {
        val channel = SocketChannel.open()
        try {
            channel.configureBlocking(false)
            channel.connect(socks5Server)
            while (!channel.finishConnect()) selector.waitFor(channel, SelectionKey.OP_CONNECT)
            val frame = transport.toTcpFrame(query)
            while (frame.hasRemaining()) {
                if (channel.write(frame) == 0) selector.waitFor(channel, SelectionKey.OP_WRITE)
            }
            val buffer = ByteBuffer.allocate(65536)
            transport.readTcpResponse(buffer, { channel.read(it) }, { selector.waitFor(channel, SelectionKey.OP_READ) })
            return ByteArray(buffer.remaining()).also { buffer.get(it) }
        } finally {
            AppUtils.closeChannel(channel, DnsForwarder::class.java.simpleName + "-forward")
        }
    }

    /** A reply to query holding the addresses of the asked type. */
    private fun answer(query: Message, addresses: List<InetAddress>): ByteArray {
        val question = query.question
        val reply = Message(query.header.id)
        reply.header.setFlag(Flags.QR.toInt())
        reply.header.setFlag(Flags.RA.toInt())
        if (query.header.getFlag(Flags.RD.toInt())) reply.header.setFlag(Flags.RD.toInt())
        reply.addRecord(question, Section.QUESTION)
        for (address in addresses) {
            if (question.type == Type.A && address is Inet4Address) reply.addRecord(ARecord(question.name, DClass.IN, 60, address), Section.ANSWER)
            if (question.type == Type.AAAA && address is Inet6Address) reply.addRecord(AAAARecord(question.name, DClass.IN, 60, address), Section.ANSWER)
        }
        return reply.toWire()
    }
}
