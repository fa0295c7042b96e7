/*
 * Returns whatever the parent's VPN start result channel yields through c().
 */
package app.home.repository

class StartVpnServiceCoroutine(private val parent: StartVpnServiceFromAnyWhereCoroutine) {
    suspend fun run(): Any? {
        return parent.resultChannels.startVpnServiceResultChannel().c()
    }
}
