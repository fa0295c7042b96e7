/*
 * Handles one received DNS query: it raises dns.queryCount, asks dns.handleQuery for a response,
 * sends any response back to remoteAddress over serverSocket, then hands a buffer back to
 * dns.records and lowers the count again. Each way out of invoke, including cancellation,
 * decrements the count it incremented.
 */
package app.dns

import java.net.SocketAddress
import java.util.concurrent.CancellationException
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey

class HandlePacketCoroutine(
	private val dns:DnsForwarder,
	private val buffer:ByteBuffer,
	private val serverSocket:DatagramChannel,
	private val remoteAddress:SocketAddress
) {
	suspend fun invoke() {
		val receiveTime = System.currentTimeMillis()
		// Incremented before any work so that every exit path below can pair it with exactly one
		// decrement.
		dns.queryCount.getAndIncrement()
		
		var response: ByteBuffer? = null
		var requestHost: Any? = null
		var responseCacheable = false
		try {
			val (responseReturned, requestHostReturned, responseCacheableReturned) = dns.handleQuery(receiveTime, buffer)
			response = responseReturned
			requestHost = requestHostReturned
			responseCacheable = responseCacheableReturned
		} catch (e: CancellationException) {
			// Cancellation undoes the count and releases the request buffer before rethrowing; any
			// other exception is swallowed, leaving response null.
			dns.queryCount.getAndDecrement()
			dns.records.release(buffer)
			throw e
		} catch (e: Throwable) {
		}
		
		if (response != null) {
			var shouldKeepTrying = true
			// The loop checks the counter before decrementing, so it runs at most four times (3,
			// 2, 1, 0).
			var timeoutCount = 1 + 2
			
			while (dns.isRunning() && timeoutCount >= 0 && shouldKeepTrying) {
				timeoutCount--
				
				try {
					val length = serverSocket.send(response, remoteAddress)
					
					if (length <= 0) {
						// A zero-length send means nothing was written, so it waits until the
						// channel is writable and then tries again.
						dns.selector.awaitChannel(serverSocket, SelectionKey.OP_WRITE)
						
					} else
						shouldKeepTrying = false
				} catch (e:ClosedChannelException) {
					// A closed channel cannot succeed on a retry, so sending stops; other
					// exceptions use up one attempt.
					shouldKeepTrying = false
				} catch (e:Exception) {
				}
			}
			dns.records.release(response)
			dns.queryCount.getAndDecrement()
		} else {
			dns.queryCount.getAndDecrement()
			dns.records.release(buffer)
		}
	}
}
