/*
 * Starts a VPN connection through VpnRepository when the device has a network connection, and
 * otherwise reports the failure to the home fragment. context!! throws if the fragment has been
 * detached by then.
 */
package app.home.ui.fragment

import app.home.repository.VpnRepository
import app.network.NetworkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Work that HomeFragment runs when a connection is started.
internal class StartConnectingCoroutine(
    private val homeFragment: HomeFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (NetworkRepository.NetworkMonitor.getInstance().isConnected()) {
            val vpnRepository = VpnRepository.getInstance()
            val context = homeFragment.context!!
            vpnRepository.connect(context)
        } else {
            // connectFail runs on the main dispatcher in the caller's scope, and immediate runs it
            // without a post when the caller is already on the main thread.
            scope.launch(Dispatchers.Main.immediate) {
                homeFragment.connectFail()
            }
        }
    }
}
