/*
 * Shows the premium dialog for the connect view and then marks the VPN as not stopped. The class
 * wraps that step as a suspend lambda taking a CoroutineScope, so Java code can launch it.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.home.VpnController
import com.miderex.lightsail.widget.StartView3
import lightsail.vpn.free.proxy.unblock.R

private suspend fun HomeFragment.homeConnect() {
    // Throws if the fragment has no view or the view has no sv_connect.
    val connectBtn = view?.findViewById<StartView3>(R.id.sv_connect)!!
    showPremiumDialog(connectBtn)
    // postValue can be called from any thread, and the update reaches observers later on the main
    // thread.
    VpnController.getInstance().stoppedLiveData.postValue(false)
}

/** The launchable form of homeConnect for Java callers (AutoStartObserver). */
class HomeConnectCoroutine(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.homeConnect()
}
