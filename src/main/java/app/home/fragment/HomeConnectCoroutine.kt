package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.home.VpnController
import com.miderex.lightsail.widget.StartView3
import lightsail.vpn.free.proxy.unblock.R

private suspend fun HomeFragment.homeConnect() {
    // Throws when the fragment has no view, e.g. after it is destroyed.
    val connectBtn = view?.findViewById<StartView3>(R.id.sv_connect)!!
    showPremiumDialog(connectBtn)
    VpnController.getInstance().stoppedLiveData.postValue(false)
}
