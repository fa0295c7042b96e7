/*
 * Logs an error, then stops the VPN passing mode 32.
 */
package app.vpn.service

internal fun BaseVpnService.startLocalServersFailure(error: Exception) {
    logError()
    stopVpn(32)
}
