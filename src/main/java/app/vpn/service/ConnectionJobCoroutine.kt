/*
 * Kills old processes; connectionCoroutine waits for this before startConnection.
 */
package app.vpn.service

fun ProxyVpnService.connectionJobCoroutine() {
    killOldProcesses();
}
