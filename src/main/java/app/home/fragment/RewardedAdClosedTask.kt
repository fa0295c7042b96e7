/*
 * Turns the iv_fix toggle into a status code once the rewarded ad closes, before the VPN starts.
 */
package app.home.fragment

import android.view.View
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import lightsail.vpn.free.proxy.unblock.R

/**
 * 激励广告关闭回调中的 coroutine：
 * 根据 iv_fix 的选中状态与可见性写入 AdStateStore.setStatusCode（7 或 8），
 * 随后启动 VPN、关闭 Activity 并记录事件。
 */
internal class RewardedAdClosedTask(private val owner: CheckConnectionFragment2) {
    suspend fun run() {
        val fix = owner.view?.findViewById<android.widget.ImageView>(R.id.iv_fix)
        // Code 7 needs the icon visible and selected, 8 visible but unselected; a missing or
        // hidden icon writes none.
        val withAdFix = fix != null && fix.visibility == View.VISIBLE && fix.isSelected
        if (withAdFix) {
            AdStateStore.setStatusCode(7)
        } else if (fix != null && fix.visibility == View.VISIBLE && !fix.isSelected) {
            AdStateStore.setStatusCode(8)
        }

        // Throws if the fragment is detached, skipping the VPN start and the event.
        val context = owner.requireContext()
        VpnController.getInstance().startVpn(context, true)
        owner.activity?.finish()

        AnalyticsLogger.logCount("click_premium_fix_end")
    }
}
