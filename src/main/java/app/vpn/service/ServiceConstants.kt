/*
 * Reads ProxyVpnService.randomPort on each access instead of caching a port.
 */
package app.vpn.service

object ServiceConstants {
    val VPN_SOCKS_PORT: Int
        get() = ProxyVpnService.randomPort
}
