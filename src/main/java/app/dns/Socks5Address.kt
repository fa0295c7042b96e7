/*
 * Encodes a host and port as a SOCKS5 address field. It also parses a server's reply to a
 * no-authentication greeting plus request, followed by an HTTP response in the same buffer. The
 * handshake helpers index bytes absolutely from zero in a ByteBuffer filled by a caller-supplied
 * read, calling write between reads until enough bytes arrive.
 */
package app.dns

import app.proxy.util.AppUtils
import java.io.EOFException
import java.io.IOException
import java.net.Inet4Address
import java.net.Inet6Address
import java.nio.ByteBuffer
import java.util.Locale

class Socks5Address(host:String, port:Int) {
	/**
	 * Holds the address type byte, a length byte for names only, the address bytes, then the port
	 * as two big-endian bytes.
	 */
	val bytes:ByteArray
	
	init {
		// A host that does not parse as an IP literal is sent as a name, and its length must fit
		// in the single length byte.
		val ip = AppUtils.instance.parseInetAddress(host)
		val addressBytes = ip?.address ?: run {
			val hostBytes = host.toByteArray()
			check(hostBytes.size < 256) { "Hostname too long" }
			hostBytes
		}
		
		val addressType = when (ip) {
			null -> 0x03.toByte()
			is Inet4Address -> 0x01.toByte()
			is Inet6Address -> 0x04.toByte()
			else -> error("Unsupported address type $ip")
		}
		
		// The type byte plus two port bytes make the 3. For example, IPv4 takes 4 + 0 + 3 = 7
		// bytes and an 11-byte name takes 11 + 1 + 3 = 15.
		val bb = ByteBuffer.allocate(addressBytes.size + (if (ip == null) 1 else 0) + 3)
		bb.put(addressType)
		if (ip == null)
			bb.put(addressBytes.size.toByte())
		bb.put(addressBytes)
		// Only the low 16 bits of the port are written, in the default big-endian order.
		bb.putShort(port.toShort())
		bytes = bb.array()
		// the result is not stored
		maxOf(22, bytes.size + 3)
	}
	
	companion object {
		/**
		 * Reads index target by absolute get, without moving the position.
		 */
		private suspend fun ByteBuffer.readByte(read:ByteBuffer.() -> Int, write:suspend () -> Unit, target:Int):Byte {
			readAtLeast(read, write, target + 1)
			return get(target)
		}
		private suspend fun ByteBuffer.readAtLeast(read:ByteBuffer.() -> Int, write:suspend () -> Unit, target:Int) {
			if (position() >= target)
				return
			// Each pass calls read() first; a negative result ends the loop, and EOFException
			// follows if target is still unmet.
			while (read() >= 0 && position() < target)
				write()
			if (position() < target)
				throw EOFException("${position()} < $target")
		}
		private suspend fun ByteBuffer.readHttpResponse(write:suspend () -> Unit, read:ByteBuffer.() -> Int, offset:Int) {
			while (true) {
				var headerEnd = false
				var connectionEstablished = false
				val length = position() - offset
				
				val complete = array().let {
					it.forEachIndexed { i, _ ->
						if (i >= offset && i < offset + length) {
							when {
								it.getOrNull(i) == '\r'.code.toByte() && it.getOrNull(i + 1) == '\n'.code.toByte() &&
									it.getOrNull(i + 2) == '\r'.code.toByte() && it.getOrNull(i + 3) == '\n'.code.toByte() ->
									headerEnd = true
								
								// A " 204 " sequence anywhere in the scanned bytes ends the wait,
								// with no body expected.
								it.getOrNull(i) == ' '.code.toByte() && it.getOrNull(i + 1) == '2'.code.toByte() &&
									it.getOrNull(i + 2) == '0'.code.toByte() && it.getOrNull(i + 3) == '4'.code.toByte() &&
									it.getOrNull(i + 4) == ' '.code.toByte() ->
									connectionEstablished = true
								
								else -> {}
							}
						}
					}
					when {
						connectionEstablished -> true
						!headerEnd -> false
						else -> String(it, offset, length).let { headerString ->
							val len = try {
								// A missing header gives 0: substringAfter returns the whole text,
								// so toInt fails.
								headerString.lowercase(Locale.ENGLISH).substringAfter("content-length: ").substringBefore("\r\n").trim().toInt()
							} catch (ignore:Exception) {
								0
							}
							// Otherwise it is complete once the text after the first blank line
							// has at least len characters, e.g. Content-Length 5 with body
							// "hello".
							len <= 0 || headerString.substringAfter("\r\n\r\n").length >= len
						}
					}
				}
				if (complete)
					return
				write()
				if (read() < 0)
					throw EOFException("${position()} before end of HTTP response")
			}
		}
	}
	
	/**
	 * Expects version 5 and method 0, then a reply whose status at index 3 is 0. Byte 4 is never
	 * checked.
	 */
	suspend fun ByteBuffer.handshake(read:ByteBuffer.() -> Int, write:suspend () -> Unit) {
		
		readByte(read, write, 0).let {
			if (it != 0x05.toByte())
				throw IOException("Unsupported SOCKS version ${get(0)}")
		}
		readByte(read, write, 1).let {
			if (it != 0x00.toByte())
				throw IOException("Unsupported authentication ${get(1)}")
		}
		readByte(read, write, 2).let {
			if (it != 0x05.toByte())
				throw IOException("Unsupported SOCKS version ${get(2)}")
		}
		readByte(read, write, 3).let {
			if (it != 0x00.toByte())
				throw IOException("SOCKS5 server returned error ${get(3)}")
		}
		// Address length plus 8, covering two method-reply bytes, four header bytes and two port
		// bytes. An IPv4 reply gives 12, where the HTTP response starts.
		val responseSize = when (val atyp = readByte(read, write, 5)) {
			0x01.toByte() -> 4
			0x03.toByte() -> (readByte(read, write, 6).toInt() and 0xFF) + 1
			0x04.toByte() -> 16
			else -> throw IOException("Unsupported address type $atyp")
		} + 8
		readHttpResponse(write, read, responseSize)
		// Framing from responseSize to the last byte read leaves only the HTTP response remaining.
		limit(position())
		position(responseSize)
	}
}
