package app.vpn.service

/**
 * Error sink for VPN settings task.
 */
internal class VpnSettingsErrorHandler constructor(
    private val parent: VpnSettingsTask
) {
    fun handle(tr: Exception) {
        // Resolve the log tag, then stop the VPN with error code 32
        ProxyVpnService.logTag
        // Any controller error stops the whole VPN with code 32.
        parent.service.stopVpn(32)
    }
}
