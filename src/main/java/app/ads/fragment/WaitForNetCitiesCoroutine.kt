/*
 * Suspends until the view model's servers flow emits a new list and caches it on the fragment. If
 * the view is ready, it either refreshes the existing adapter or builds a CityListAdapter and
 * attaches it to rv_select_location.
 */
package app.ads.fragment

import androidx.recyclerview.widget.RecyclerView
import app.location.LocationViewModel
import kotlinx.coroutines.flow.first
import app.location.adapter.CityListAdapter
import lightsail.vpn.free.proxy.unblock.R

internal suspend fun waitForNetCities(fragment:FreeServersFragment,viewModel: LocationViewModel) {
    // Dropping the replayed values makes first() wait for a fresh emission instead of returning
    // the last cached list at once.
    viewModel.serversChannel.resetReplayCache()
    // 挂起等待网络数据下发
    fragment.cachedServers = viewModel.serversChannel.first()
    // This flag is set before the view check, so it is true even when nothing is shown here.
    fragment.serversLoaded = true

    if (fragment.viewReady) {
        if (fragment.adapter != null && fragment.cachedServers != null) {
            fragment.adapter?.updateList(fragment.cachedServers!!)
        } else if (fragment.cachedServers != null) {
            // A new adapter needs a live activity. If the fragment is detached, the list is kept
            // only in cachedServers.
            fragment.activity?.let { activity ->
                fragment.adapter = CityListAdapter(
                    fragment.cachedServers!!,
                    activity,
                    fragment.h(),
                    fragment.dataStore,
                    viewModel,
                    fragment,
                    { FreeServersFragment.onItemClick(fragment, it) }
                )
                activity.findViewById<RecyclerView>(R.id.rv_select_location)?.adapter = fragment.adapter
            }
        }
    }
}
