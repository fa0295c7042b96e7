/*
 * Fetches all servers through the view model's repository and emits the result into the given
 * LiveData scope.
 */
package app.location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataScope
import com.miderex.lightsail.location.model.AllServers

class GetAllServersFromNetCoroutine(
    private val viewModel: LocationViewModel,
    private val owner: LifecycleOwner
) {
    suspend fun invoke(liveDataScope: LiveDataScope<AllServers?>) {
        val allServers = viewModel.repository.fetchAllServers()
        liveDataScope.emit(allServers)
        // Once the fresh list is emitted, the owner stops observing the local server source, which
        // is then cleared; nothing is removed if it is already null.
        viewModel.localServers?.removeObservers(owner)
        viewModel.localServers = null
    }
}
