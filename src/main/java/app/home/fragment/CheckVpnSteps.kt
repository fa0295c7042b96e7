package app.home.fragment

import android.graphics.Color
import app.home.VpnController
import app.network.NetworkRepository
import kotlinx.coroutines.coroutineScope

/*
 * The UI steps CheckVpnAction runs on the main thread between its checks (the checkVpn steps of
 * the check screen): each posts its step code, marks its check row busy (status 1) and shows the
 * figures the checks before it found.
 */

private fun CheckConnectionFragment2.markRow(type: Int, status: Int) {
    adapter?.updateItem(type, status, null, null, null, null, null, null, null, null, null, null)
}

/** Step 1: the screen starts checking; row 1 busy, with the type of the active network. */
fun showConnecting(owner: CheckConnectionFragment2) {
    owner.checkViewModel.stateLiveData.value = 13
    owner.vm.connectionState.value = -1
    owner.markRow(1, 1)
    val type = when (val code = NetworkRepository.getInstance().getConnectionType(null)) {
        0 -> null
        1 -> "Wi-Fi"
        in 2..5 -> "${code}G"
        6 -> "Cellular"
        10 -> "Ethernet"
        else -> "Other"
    }
    owner.adapter?.updateItem(1, null, type, null, null, null, null, null, null, null, null, null)
}

/** Step 2: true when the VPN is off (not connected). */
fun readVpnState(owner: CheckConnectionFragment2): Boolean = !VpnController.getInstance().isVpnConnected()

/** Step 3: the proxy check starts; row 1 done (2 with a network, 3 without), row 2 busy. */
fun showCheckingUi(owner: CheckConnectionFragment2) {
    owner.checkViewModel.remoteIp.value = 33
    owner.markRow(1, if (owner.adapter?.items?.get(0)?.item1 != null) 2 else 3)
    owner.markRow(2, 1)
}

/**
 * Step 4: row 2 shows what the proxy check found (latency, loss, a secure tunnel, DNS and the
 * firewall bypass, all through the VPN), then the website checks start; row 3 busy.
 */
suspend fun logVpnChecking(owner: CheckConnectionFragment2) = coroutineScope {
    owner.checkViewModel.checkNum.value = 43
    val connected = !owner.vpnOff && owner.proxyQos != null
    UpdateVpnServiceQosBlock(owner, connected, owner.proxyQos)(this)
    UpdateVpnServiceLossBlock(owner, owner.proxyQos, connected)(this)
    if (connected) SecureColorUpdate(owner)()
    ResultColorUpdate(owner, connected)()
    ConnectionStateUpdate(owner, connected && owner.proxyFlag.get(), connected)()
    owner.markRow(3, 1)
}

/** Step 5: the first website answered. */
fun showQosStatus(owner: CheckConnectionFragment2) {
    owner.checkViewModel.checkNum.value = 53
}

/** Step 6: row 3 gets each site's answer, and status 2 only when both sites answered, otherwise 3. */
fun recordReachability(owner: CheckConnectionFragment2, first: Boolean, second: Boolean) {
    val white = Color.parseColor("#FFFFFF")
    val red = Color.parseColor("#FFA1A1")
    owner.adapter?.updateItem(3, if (first && second) 2 else 3, if (first) "success" else "error", if (second) "success" else "error",
        null, if (first) white else red, if (second) white else red, null, null, null, null, null)
}

/** Step 7: the whole check passed (-2) or failed (-3), for the screen's title and the fix button. */
fun applyVpnState(owner: CheckConnectionFragment2, connected: Boolean) {
    owner.vm.connectionState.value = if (connected) -2 else -3
}

/** An HTTP success code from the probe. */
fun verifyGoogle200(code: Int): Boolean = code in 200..299

fun verifyFacebook200(code: Int): Boolean = code in 200..299
