package app.home.fragment

import app.home.VpnController

/*
 * The UI steps CheckVpnAction runs on the main thread between its checks (the checkVpn steps of
 * the check screen): each posts its step code and marks its check row busy (status 1).
 */

private fun CheckConnectionFragment2.markRow(type: Int, status: Int) {
    adapter?.updateItem(type, status, null, null, null, null, null, null, null, null, null, null)
}

/** Step 1: the screen starts checking; row 1 busy. */
fun showConnecting(owner: CheckConnectionFragment2) {
    owner.checkViewModel.stateLiveData.value = 13
    owner.markRow(1, 1)
}

/** Step 2: true when the VPN is off (not connected). */
fun readVpnState(owner: CheckConnectionFragment2): Boolean = !VpnController.getInstance().isVpnConnected()

/** Step 3: the proxy check starts; row 2 busy. */
fun showCheckingUi(owner: CheckConnectionFragment2) {
    owner.checkViewModel.remoteIp.value = 33
    owner.markRow(2, 1)
}

/** Step 4: the website checks start; row 3 busy. */
fun logVpnChecking(owner: CheckConnectionFragment2) {
    owner.checkViewModel.checkNum.value = 43
    owner.markRow(3, 1)
}

/** Step 5: the first website answered. */
fun showQosStatus(owner: CheckConnectionFragment2) {
    owner.checkViewModel.checkNum.value = 53
}

/** Step 6: row 3 gets status 2 only when both sites answered, otherwise 3. */
fun recordReachability(owner: CheckConnectionFragment2, first: Boolean, second: Boolean) {
    owner.markRow(3, if (first && second) 2 else 3)
}

/** Step 7: the whole check passed (-2) or failed (-3). */
fun applyVpnState(owner: CheckConnectionFragment2, connected: Boolean) {
    owner.checkViewModel.checkResult.value = if (connected) -2 else -3
}

/** An HTTP success code from the probe. */
fun verifyGoogle200(code: Int): Boolean = code in 200..299

fun verifyFacebook200(code: Int): Boolean = code in 200..299
