package app.vpn.service

import android.net.VpnService
import android.os.ParcelFileDescriptor
import app.home.AppsRepository
import app.vpn.service.config.PingConfig
import com.miderex.lightsail.AppVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class EstablishVpnCoroutine(
    private val service: BaseVpnService,
) : suspend (CoroutineScope) -> ParcelFileDescriptor? {
    /** establishAsync runs it as an async body, with a trailing null continuation. */
    constructor(service: BaseVpnService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(service)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke(): ParcelFileDescriptor? {
        var ready = VpnService.prepare(service) == null
        val net = service.Builder()

        try {
            // A non-AppVpnService throws at the cast, which is caught below and leaves ready
            // false.
            val blocked = service.blockedHosts
            val bypass = if (!blocked.isNullOrEmpty()) {
                false
            } else {
                true
            }

            service as AppVpnService

            val torrents = AppsRepository.torrentPackages
            val whitelist = service.allowedHosts
            // Torrent packages and the apps the user keeps out of the VPN (the allowed list, the
            // per-app filter's saved set) are excluded from the tunnel. A package that fails to be
            // disallowed (one not installed) is skipped.
            val local = torrents?.plus(whitelist)?.toList()

            net.setSession("DEMO-VPN")
                .setMtu(1500)
                .addDnsServer(PingConfig.dnsServer)
                .setConfigureIntent(service.contentIntent!!)
                .addAddress(
                    PingConfig.address,
                    32
                )

            if (BaseVpnService.serviceStarted) {
                net.allowBypass()
            }

            net.addRoute(
                "0.0.0.0",
                0
            )

            if (local != null) {
                for (pkg in local) {
                    try {
                        net.addDisallowedApplication(pkg)
                    } catch (_: Exception) {
                    }
                }
            }
        } catch (_: Exception) {
            ready = false
        }

        // When the service is not prepared or configuration failed, the current interface is
        // returned without establishing a new one.
        if (!ready) {
            return service.vpnInterface
        }

        var attempts = 0

        // The post-increment check allows four attempts (attempts 0 to 3), with a 1-second wait
        // after each failure.
        while (attempts++ <= 3) {
            try {
                service.vpnInterface = net.establish()
                break
            } catch (_: Exception) {
                delay(1000)
            }
        }

        return service.vpnInterface
    }
}
