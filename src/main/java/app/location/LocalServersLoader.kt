package app.location

import androidx.lifecycle.LiveDataScope as c0_2
import com.miderex.lightsail.location.model.AllServers2

class LocalServersLoader(private val viewModel: LocationViewModel) {



    suspend fun load(collector: c0_2<AllServers2?>) {
        // Gives the stored list, or Firebase's when that is empty, or null on any error.
        val allServers = viewModel.locationRepository.fetchServers()
        collector.emit(allServers)

    }




}
