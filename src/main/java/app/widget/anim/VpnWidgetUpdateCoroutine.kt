package app.widget.anim

import app.home.VpnController
import com.miderex.lightsail.widget.VpnStatusWidgetProvider

internal suspend fun updateVpnWidget(provider: VpnStatusWidgetProvider, widgetId: Int) {
    // 懒加载单例（双重检查）
    if (VpnController.instance == null) {
        synchronized(VpnController::class.java) {
            if (VpnController.instance == null) {
                VpnController.instance = VpnController(null)
            }
        }
    }
    // Non-null here because the block above creates it under the class lock when absent. The
    // widget hears the connection from here on (onStateChanged); it has just drawn the success, so
    // no action is broadcast again (that broadcast would come back here, over and over).
    VpnController.instance!!.fetchProxyHost(widgetId, provider, false)
}
