/*
 * Stores a status code derived from the fix toggle's selected state, then starts the VPN and
 * closes the hosting activity.
 */
package app.home.fragment

import android.view.View
import android.widget.ImageView
import app.datasource.AdStateStore
import app.home.VpnController
import lightsail.vpn.free.proxy.unblock.R

suspend fun runCheckConnectionFixClick(fragment: CheckConnectionFragment2, view: View) {
    // isSelected comes back null both when the fragment has no view and when the layout has no
    // iv_fix, and either case takes the else branch.
    val isApplied = fragment.view?.findViewById<ImageView>(R.id.iv_fix)?.isSelected
    // 视图不存在时沿用当前保存的状态码
    val statusCode = when (isApplied) {
        false -> 6
        true -> 5
        else -> AdStateStore.getStatusCode()
    }
    AdStateStore.setStatusCode(statusCode)
    VpnController.getInstance().startVpn(view.context, true)
    fragment.activity?.finish()
}
