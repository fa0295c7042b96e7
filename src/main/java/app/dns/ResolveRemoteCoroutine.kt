/*
 * Forwards a DNS query through dns.forwardQuery and stores the success flag in responseCacheable.
 * The target is dns.socks5Server on every path.
 */
package app.dns

import app.vpn.service.BaseVpnService
import org.xbill.DNS.Message
import java.net.SocketAddress
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class ResolveRemoteCoroutine(
	private val dns:DnsForwarder,
	private val response:Ref.BooleanRef,
	private val requestHost:Ref.BooleanRef,
	private val query:Message,
	private val buffer:ByteBuffer,
	private val responseCacheable:Ref.BooleanRef,
	private val forwardAddr:Ref.ObjectRef<String>
) {
	suspend fun invoke(): ByteBuffer? {
		var targetServer:SocketAddress = dns.socks5Server
		if (query.c.f() == 0) {
			val question = query.d()
			if (question != null && question.c == 1) {
				// The conditional block may modify the question in place before forwarding, but it
				// never changes targetServer.
				query.d()!!.b.n(true)
				BaseVpnService.instance.let {
					BaseVpnService.instance
					targetServer = dns.socks5Server
				}
			}
		}
		val (resultBuffer, success) = dns.forwardQuery(query, buffer, targetServer)
		// The caller reads the success flag through this shared reference.
		responseCacheable.element = success
		return resultBuffer
	}
}
