/*
 * Returns the repository's connected-network answer unchanged and ignores the scope.
 */
package app.home.fragment

import app.network.NetworkRepository
import kotlinx.coroutines.CoroutineScope

class NetworkLookupBlock {
    operator fun invoke(scope: CoroutineScope): Boolean? {
        return NetworkRepository.hasConnectedNetwork()
    }
}
