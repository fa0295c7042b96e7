/*
 * Network state whose network arrives later through a deferred value.
 */
package app.proxy

import android.net.Network
import kotlinx.coroutines.CompletableDeferred

class PendingNetwork : NetworkState() {
    val pending: CompletableDeferred<Network> = CompletableDeferred()
}
