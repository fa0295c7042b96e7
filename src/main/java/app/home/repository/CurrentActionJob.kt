/*
 * Reports the VPN's current state as one of four action strings, once the service link is ready.
 */
package app.home.repository

//获取当前的状态:已连接,连接中,断开中,未连接
suspend fun currentAction(vpnRepository: VpnRepository): String {
    vpnRepository.clientManager.isServiceConnectedCompletable.await()
    // The checks run in order, so connected wins over the connecting flag, and busy counts as
    // disconnecting only when neither of those holds.
    val action = if (vpnRepository.isConnected()) "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS"
    else if (vpnRepository.isConnectingFlag) "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING"
    else if (vpnRepository.busy.get()) "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING"
    else "com.miderex.lightsail.vpn.ACTION_VPN_STOP"
    VpnRepository.log()
    return action
}
