package app.vpn.service.config

/**
 * The local endpoints of one VPN session: the SOCKS5 port of the proxy process, the local DNS
 * port, the tun2socks peer address, the VPN interface address, the VPN's DNS server address and
 * the QoS guard's ("usa") port.
 */
class LocalProxyConfig(
    @JvmField val localHost: String,
    @JvmField val localPort: Int,
    @JvmField val domainHost: String,
    @JvmField val domainPort: Int,
    @JvmField val netifAddress: String,
    @JvmField val vpnAddress: String,
    @JvmField val dnsAddress: String,
    @JvmField val usaHost: String,
    @JvmField val usaPort: Int,
) {
    /** tun2socks forwards TCP/UDP to the SOCKS5 port of the proxy process. */
    val socksHost: String get() = localHost
    val socksPort: Int get() = localPort

    /** tun2socks sends DNS to the local DNS forwarder. */
    val dnsHost: String get() = domainHost
    val dnsPort: Int get() = domainPort

    /** The port the QoS guard listens on. */
    val port: Int get() = usaPort
}
