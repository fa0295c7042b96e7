/*
 * Suspends until the view model's serversChannel sends a server list, then stores it and marks the
 * list as loaded. With the view ready and an adapter present, it rebuilds the city list and
 * applies only the differences. Otherwise it creates a PremiumServersAdapter bound to the
 * RecyclerView and attaches it.
 */
package app.location.select

import androidx.recyclerview.widget.RecyclerView

import lightsail.vpn.free.proxy.unblock.R.id.rv_select_location
import app.location.LocationViewModel
import app.location.adapter.PremiumServersAdapter
import app.location.adapter.PremiumServersDiffCallback

import androidx.recyclerview.widget.DiffUtil

// Waits for the server list from the network, then updates the adapter or creates it.
private suspend fun PremiumServersFragment.waitForNetCities(viewModel: LocationViewModel) {
    val netCities = viewModel.serversChannel.receive()
    allServers = netCities
    cityListLoaded = true

    // Without a view the list is only stored, and onViewCreated builds the adapter from it later.
    if (!viewReady) return
    val currentAdapter = adapter
    val currentServers = allServers
    if (currentAdapter != null && currentServers != null) {
        val newCities = currentAdapter.buildCityList(currentServers)
        // The old cities are compared with the new ones before they are cleared, so
        // dispatchUpdatesTo can send item-level changes instead of a full refresh.
        val diffResult = DiffUtil.calculateDiff(PremiumServersDiffCallback(currentAdapter.cities, newCities))
        currentAdapter.cities.apply {
            clear(); addAll(newCities)
        }
        diffResult.dispatchUpdatesTo(currentAdapter)
    } else {
        if (allServers != null) {
            // requireView throws if the view is gone, while the attach below tolerates a null
            // view.
            adapter = PremiumServersAdapter(
                allServers!!,
                activity!!,
                childFragmentManager,
                requireView().findViewById<RecyclerView>(rv_select_location),
                serverFilter,
                viewModel = viewModel,
                lifecycleOwner = this,
                onCityClick = ::onItemClick,
            )
            view?.findViewById<RecyclerView>(rv_select_location)?.adapter = adapter
        }
    }
}
