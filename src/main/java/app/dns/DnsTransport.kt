package app.dns

import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer

/**
 * DNS to host:port through the local SOCKS5 proxy (the original DnsOverSocks5). Over TCP the
 * greeting, the CONNECT request and the length-prefixed query go out in one frame; over UDP the
 * query carries the SOCKS5 UDP request header.
 */
class DnsTransport(val host: String, val port: Int) {
    /**
     * host:port; the setting stub.dns (host:port, for tests and local runs) names a DNS server on
     * this machine that takes the place of the public servers the code names. Without it nothing
     * changes.
     */
    private val address = (System.getProperty("stub.dns")?.split(":")?.let { Socks5Address(it[0], it[1].toInt()) }
        ?: Socks5Address(host, port)).bytes

    /** The TCP frame for the query between position and limit of [query]. */
    fun toTcpFrame(query: ByteBuffer): ByteBuffer {
        val length = query.remaining()
        val frame = ByteBuffer.allocate(3 + 3 + address.size + 2 + length)
        // greeting: version 5, one method, no authentication
        frame.put(5).put(1).put(0)
        // CONNECT to the DNS server
        frame.put(5).put(1).put(0).put(address)
        frame.putShort(length.toShort())
        frame.put(query)
        frame.flip()
        return frame
    }

    /**
     * Reads the method reply, the CONNECT reply and the length-prefixed answer into [buffer]
     * (cleared by the caller), then leaves only the DNS answer in it, ready to read. read returns
     * the bytes read (-1 at end of stream); wait suspends until more can be read.
     */
    suspend fun readTcpResponse(buffer: ByteBuffer, read: (ByteBuffer) -> Int, wait: suspend () -> Unit) {
        suspend fun fill(target: Int) {
            while (buffer.position() < target) {
                val count = read(buffer)
                if (count < 0) throw EOFException("${buffer.position()} < $target")
                if (count == 0 && buffer.position() < target) wait()
            }
        }
        fill(7)
        if (buffer.get(0) != 5.toByte()) throw IOException("Unsupported SOCKS version ${buffer.get(0)}")
        if (buffer.get(1) != 0.toByte()) throw IOException("Unsupported authentication ${buffer.get(1)}")
        if (buffer.get(3) != 0.toByte()) throw IOException("SOCKS5 server returned error ${buffer.get(3)}")
        val addressSize = when (val atyp = buffer.get(5)) {
            1.toByte() -> 4
            3.toByte() -> (buffer.get(6).toInt() and 0xff) + 1
            4.toByte() -> 16
            else -> throw IOException("Unsupported address type $atyp")
        }
        val start = 2 + 4 + addressSize + 2
        fill(start + 2)
        val length = buffer.getShort(start).toInt() and 0xffff
        fill(start + 2 + length)
        buffer.limit(start + 2 + length)
        buffer.position(start + 2)
        buffer.compact()
        buffer.flip()
    }

    /** The UDP datagram for the query between position and limit of [query]. */
    fun toUdpPacket(query: ByteBuffer): ByteBuffer {
        val packet = ByteBuffer.allocate(3 + address.size + query.remaining())
        // reserved (2 bytes) and fragment 0
        packet.put(0).put(0).put(0).put(address)
        packet.put(query)
        packet.flip()
        return packet
    }

    /** Strips the SOCKS5 UDP header from a received datagram, leaving the DNS answer to read. */
    fun parseResponse(buffer: ByteBuffer) {
        val addressSize = when (val atyp = buffer.get(3)) {
            1.toByte() -> 4
            3.toByte() -> (buffer.get(4).toInt() and 0xff) + 1
            4.toByte() -> 16
            else -> throw IOException("Unsupported address type $atyp")
        }
        buffer.position(3 + 1 + addressSize + 2)
        buffer.compact()
        buffer.flip()
    }
}
