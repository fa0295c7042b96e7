/*
 * Suspends until the client service is ready, then maps VPN state to an action string; connected
 * wins over connecting, then pending stop, else stop.
 */
package app.home

// 等待服务就绪后返回当前状态对应的 action
suspend fun VpnController.currentAction(): String {
    awaitClientService().await()
    return when {
        isVpnConnected() -> "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS"
        isVpnConnecting() -> "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING"
        pendingStop.get() -> "com.miderex.lightsail.vpn.ACTION_VPN_DISCONNECTING"
        else -> "com.miderex.lightsail.vpn.ACTION_VPN_STOP"
    }
}
