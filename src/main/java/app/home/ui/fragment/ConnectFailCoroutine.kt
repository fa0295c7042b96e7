/*
 * Resets the connect button in the owner fragment's view, then shows the connection-failure dialog
 * with the second failure message. The fragment's view must exist, because requireView throws
 * otherwise.
 */
package app.home.ui.fragment

import com.miderex.lightsail.widget.StartView2
import lightsail.vpn.free.proxy.unblock.R

class ConnectFailCoroutine(private val owner: StartConnectingCoroutine) {
    fun invokeSuspend() {
        owner.fragment.requireView().findViewById<StartView2>(R.id.sv_connect).resetState()
        ConnectionFailFragment.newInstance(owner.fragment.context?.getString(R.string.dialog_connection_fail_content2)).show(owner.fragment.h(), ConnectionFailFragment.TAG)
    }
}
