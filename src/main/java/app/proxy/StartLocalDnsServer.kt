/*
 * Builds and starts a local DNS session for a DnsResolver. The session gets a dns.google upstream,
 * the local SOCKS5 address, a cached hosts file, a googleapis pass-through pattern and the
 * resolver's lookup, store and log callbacks. It is registered in DnsResolver.sessions and then
 * started on the configured local DNS address.
 */
package app.proxy

import app.dns.HostsFile
import app.dns.SessionState
import app.dns.UpstreamServer
import app.vpn.service.BaseApplication
import app.proxy.config.ConfigStore
import java.net.InetSocketAddress
import java.net.URI

suspend fun `DnsResolver`.`startLocalDnsServer`() {
    val dns = URI("dns://dns.google")
    val nDnsResolver = this

    val dnsResolverAdapter = DnsResolverAdapter(nDnsResolver)
    val dnsUpstream = UpstreamServer(dns.getHost(), if (dns.getPort() >= 0) dns.getPort() else 53)

    // A missing cached-hosts preference yields empty contents. The pattern accepts googleapis as a
    // whole label followed by one or two labels, so storage.googleapis.com and googleapis.co.uk
    // match but mygoogleapis.com does not.
    val sessionState = `SessionState`(
        adapter = dnsResolverAdapter,
        upstream = dnsUpstream,
        socks5Proxy = InetSocketAddress(
            ConfigStore.getLocalSocks5Address(),
            ConfigStore.getLocalSocks5Port()
        ),
        hostsFile = HostsFile(
            contents = BaseApplication.getPrefs().getString("com.miderex.core.KEY_SHARED_PREF_LOCAL_HOSTS_CACHED", "")?: ""
        ),
        passDomains = Regex("(^|\\.)googleapis(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?){1,2}$"),
        uidProxy = nDnsResolver.proxy,
        hostGetter = nDnsResolver.getHost,
        hostInserter = nDnsResolver.insertHost,
        hostLogger = nDnsResolver.logHost
    ).apply {
        active = true
    }

    // Registering first makes the session reachable through sessions while start runs; a second
    // call for the same resolver replaces the earlier entry.
    DnsResolver.sessions[nDnsResolver] = sessionState
    sessionState.start(
        localEndpoint = InetSocketAddress(
            ConfigStore.getLocalDnsAddress(),
            ConfigStore.getLocalDnsPort())
    )
}
