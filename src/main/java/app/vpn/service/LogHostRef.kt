/*
 * Adapts the service's logHost into a function accepting a nullable message.
 */
package app.vpn.service

internal class LogHostRef(private val service: BaseVpnService) : (String?) -> Unit {
    override fun invoke(message: String?) {
        service.logHost(message)
    }
}
