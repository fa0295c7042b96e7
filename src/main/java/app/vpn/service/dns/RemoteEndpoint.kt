package app.vpn.service.dns

/** The proxy server the DNS forwarder's queries leave through (host, port, kind 1: the SOCKS5 tunnel). */
class RemoteEndpoint(val host: String, val port: Int, val kind: Int)
