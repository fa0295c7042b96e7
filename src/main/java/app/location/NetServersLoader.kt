package app.location

import b0.q.c0_2
import b0.q.v
import com.miderex.lightsail.location.model.AllServers2

class NetServersLoader(
    private val viewModel: LocationViewModel,
    private val owner: v
) {


    suspend fun load(collector: c0_2<AllServers2?>) {
        val allServers = viewModel.locationRepository.fetchAllServers()
        // After the result is handed over, observers for owner are removed and liveServers is
        // dropped.
        collector.a(allServers)
        viewModel.liveServers?.removeObservers(owner)
        viewModel.liveServers = null
    }

}
