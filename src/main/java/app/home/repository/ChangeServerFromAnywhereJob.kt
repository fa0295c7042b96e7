/*
 * Switches the VPN to a new server by first settling whatever state it is in. An ongoing connect
 * is cancelled and disconnected, a running reconnect is awaited, and a live connection is
 * restarted. Each step waits for its own completion signal before the next check. Tracking and
 * state observation start only once the service link reports success.
 */
package app.home.repository

import android.content.Context
import app.analysis.BuryingPointChangeVpn
import app.analysis.trackingScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * 切换服务器
 */
suspend fun changeServerFromAnywhere(
    vpnRepository: VpnRepository,
    context: Context,
) {
    // The receive at the end of this branch suspends until the disconnect callback sends on the
    // channel.
    if (vpnRepository.isConnecting.get()) {
        VpnRepository.log()
        //取消并等待上一个断开任务完成
        vpnRepository.disconnectJob?.cancelAndJoin()
        //开始断开VPN
        disconnectVpnStatic(vpnRepository, context, 5)
        //监听此次断开的回调完成
        vpnRepository.getDisconnectChannel().receive()
    }
    if (vpnRepository.busy.get()) {
        VpnRepository.log()
        //等待上一个重连任务完成
        vpnRepository.reconnectJob?.join()
    }

    if (vpnRepository.connected.get()) {
        VpnRepository.log()
        vpnRepository.restartVpn(context, 2)
        //监听此次重启的回调完成
        vpnRepository.getDisconnectChannel().receive()
    }
    // If the service link completes with false, the VPN is disconnected and neither tracking nor
    // state observation starts.
    if (!vpnRepository.clientManager.isServiceConnectedCompletable.await()) {
        VpnRepository.log()
        vpnRepository.disconnectVpn(
            context,
            10
        )
        return
    }
    //切换服务器打点
    trackingScope.launch { BuryingPointChangeVpn() }
    //开始监听VPN状态的变化
    vpnRepository.observeVpnState(context)
}
