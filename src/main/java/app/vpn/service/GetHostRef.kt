/*
 * Wraps the service's getHost lookup as a two-argument function value.
 */
package app.vpn.service

internal class GetHostRef(private val service: BaseVpnService) : (String, String) -> List<String> {
    override fun invoke(family: String, host: String): List<String> = service.getHost(family, host)
}
