/*
 * Exposes the service's insertHost as a function taking family, host and address list.
 */
package app.vpn.service

internal class InsertHostRef(private val service: BaseVpnService) : (String, String, List<String>) -> Unit {
    override fun invoke(family: String, host: String, addresses: List<String>) {
        service.insertHost(family, host, addresses)
    }
}
