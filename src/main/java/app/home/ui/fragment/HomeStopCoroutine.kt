/*
 * Suspends while the VpnRepository singleton connects, using the application-wide context.
 */
package app.home.ui.fragment

import app.home.repository.VpnRepository
import app.vpn.service.BaseApplication

suspend fun stopVpnOnHomeStop() {
    VpnRepository.getInstance().connect(BaseApplication.appContext!!)
}
