/*
 * Suspends until the repository's VPN state flow emits, and returns that first value.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class VpnReplaceResultJob(private val vpnConnection: VpnRepository) {

    suspend fun run(scope: CoroutineScope) = vpnConnection.getVpnStateFlow().first()
}
