/*
 * Maps VPN action strings to home fragment calls, with fail, success, stop, success-with-ads and
 * connecting each calling their own method.
 */
package app.home.ui.fragment

import androidx.lifecycle.Observer

class VpnActionObserver(val fragment: HomeFragment) : Observer<String?> {
    override fun onChanged(action: String?) {
        // Null values and strings other than the five listed are ignored.
        action?.let {
            when (action) {
                "com.miderex.lightsail.vpn.ACTION_VPN_FAIL" ->fragment.disconnectOf()

                "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS" -> fragment.connectVpn()

                "com.miderex.lightsail.vpn.ACTION_VPN_STOP" -> fragment.hideConnectAnimation()

                "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS_SHOW_ADS" -> fragment.syncVpnState()

                "com.miderex.lightsail.vpn.ACTION_VPN_CONNECTING" -> fragment.showConnecting()
            }
        }
    }
}
