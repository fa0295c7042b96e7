/*
 * Keeps StartView3's shown state in step with the connection by asking the state callback on each
 * loop pass and switching the view to match.
 */
package app.widget.anim

import app.home.fragment.BoostFragmentStateCallback
import com.miderex.lightsail.widget.StartView3

internal suspend fun initStartView(startView: StartView3) {
    // 每收到一次 true 就重新查询连接状态并切换显示，收到 false 时结束
    while (startView.vpnStateFlow.e()) {
        val callback = startView.stateCallback
        val isConnected = if (callback != null) {
            (callback as BoostFragmentStateCallback).isConnected()
        } else {
            // Without a callback, the view counts as disconnected and moves to state 3.
            false
        }
        startView.transitionState(if (isConnected) 0 else 3, startView.state, isConnected)
    }
}
