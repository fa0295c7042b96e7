/*
 * Suspend wrapper that resolves one host through dns.localResolver.
 */
package app.dns

class LocalResolveCoroutine(private val dns:DnsForwarder, private val host:String) {
	suspend fun invoke(): Any? {
		return dns.localResolver(host)
	}
}
