/*
 * Stops the VPN, with pendingStop keeping a second call from running while one is in progress. It
 * broadcasts a disconnecting action, then waits on the client-service deferred. If that gives
 * false, it stops with mode 10 instead of the given mode and leaves vpnActive untouched.
 */
package app.home

import android.content.Context

class VpnStopCoroutine(
    private val vpnRepository: VpnRepository,
    private val context: Context,
    private val mode: Int
) {

    suspend operator fun invoke() {
        // If a stop is already pending, this returns without doing anything.
        if (!vpnRepository.pendingStop.compareAndSet(false, true)) return

        vpnRepository.broadcastVpnAction(context, "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING")

        val deferred = vpnRepository.awaitClientService()
        val started = deferred.await()

        if (!started) {
            vpnRepository.stopVpn(context, 10)
            // Cleared on this early path too, so later stops are not blocked.
            vpnRepository.pendingStop.getAndSet(false)
            return
        }

        vpnRepository.stopVpn(context, mode)
        vpnRepository.pendingStop.getAndSet(false)
        vpnRepository.vpnActive.getAndSet(false)
    }
}
