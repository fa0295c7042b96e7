/*
 * Suspends until the view model's serversChannel delivers a server list, then stores it on the
 * fragment just as the LiveData observer does. If the view is ready and an adapter exists, it
 * diffs the new items into that adapter. Otherwise it builds a FreeServersAdapter.
 */
package app.location.select

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lightsail.vpn.free.proxy.unblock.R.id.rv_select_location
import app.location.LocationViewModel
import app.location.adapter.FreeServersAdapter
import app.location.adapter.ServerDiffCallback

// Waits for the server list from the network, then updates the adapter or creates it.
private suspend fun FreeServersFragment.waitForNetCities(viewModel: LocationViewModel) {
    // Suspends the caller until a value is sent on the channel.
    val netCities = viewModel.serversChannel.receive()
    allServers = netCities
    cityListLoaded = true
    if (!viewReady) return
    val adapter = adapter
    val list = this.allServers
    if (adapter != null && list != null) {
        val newItems = adapter.buildItems(list)
        // The diff is taken between the old and new items before the old ones are cleared, and is
        // dispatched after the swap, so only changed rows are animated.
        val diffResult = DiffUtil.calculateDiff(ServerDiffCallback(adapter.items, newItems))
        adapter.items.apply {
            clear()
            addAll(newItems)
        }
        diffResult.dispatchUpdatesTo(adapter)
    } else {
        this.allServers?.let { servers ->
            this.adapter = FreeServersAdapter(
                servers,
                activity!!,
                childFragmentManager,
                serverFilter,
                viewModel = viewModel,
                lifecycleOwner = this,
                onCityClick = ::onItemClick
            )
            // With no view, the safe call leaves the new adapter unattached.
            view?.findViewById<RecyclerView>(rv_select_location)?.adapter = this.adapter
        }
    }
}
