/*
 * Emits one network-backed fetch into the liveData scope, then removes the owner's observers from
 * the view model's liveServers and clears that field.
 */
package app.location

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.LifecycleOwner
import com.miderex.lightsail.location.model.AllServers2

class NetServersLoader(
    private val viewModel: LocationViewModel,
    private val owner: LifecycleOwner
) {


    suspend fun load(collector: LiveDataScope<AllServers2?>) {
        val allServers = viewModel.locationRepository.fetchAllServers()
        collector.emit(allServers)
        viewModel.liveServers?.removeObservers(owner)
        viewModel.liveServers = null
    }

}
