/*
 * Asks VpnController to start home if needed using the application context; a null context makes
 * !! throw.
 */
package app.home.fragment

import app.home.VpnController
import app.vpn.service.VpnApplication

suspend fun runHomeOnStop() {
    VpnController.getInstance().startHomeIfNeeded(VpnApplication.context!!)
}
