package app.location

import androidx.lifecycle.LiveDataScope as c0_2
import androidx.lifecycle.LifecycleOwner as v
import com.miderex.lightsail.location.model.AllServers2

class NetServersLoader(
    private val viewModel: LocationViewModel,
    private val owner: v
) {


    suspend fun load(collector: c0_2<AllServers2?>) {
        val allServers = viewModel.locationRepository.fetchAllServers()
        // After the result is handed over, observers for owner are removed and liveServers is
        // dropped.
        collector.emit(allServers)
        viewModel.liveServers?.removeObservers(owner)
        viewModel.liveServers = null
    }

}
