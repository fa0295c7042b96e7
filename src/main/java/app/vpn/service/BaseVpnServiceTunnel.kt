package app.vpn.service

import com.miderex.lightsail.AppVpnService

/** Closes the TUN descriptor and forgets it (as StopVpnCloseTunnelCoroutine does). */
fun BaseVpnService.closeTun() {
    vpnInterface?.close()
    vpnInterface = null
}

/** The subclass's end of a stop: AppVpnService.closeResource drops its jobs and notifications. */
suspend fun BaseVpnService.stopTunnel() = (this as AppVpnService).closeResource()
