/*
 * Reacts to a new proxy app list by sorting it and storing it on the fragment. It builds the list
 * adapter from a list of new AppInfo(...) objects and records the excluded packages as the saved
 * baseline. It then updates the select-all and save state and hooks the side bar to the list.
 */
package app.filter.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.filter.adapter.InstalledAppsAdapter
import app.home.model.AppInfo
import com.miderex.lightsail.widget.SideBar
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ComparatorByKey
import unnamed.SortKeyComparator

class ProxyListObserver<T>(@JvmField val fragment: ProxyFilterFragment) : Observer<T> {

    override fun onChanged(apps: T) {
        // A null list is ignored and leaves the fragment unchanged.
        val list = apps as List<AppInfo>? ?: return
        val sortedApps = list.sortedWith(SortKeyComparator<AppInfo>(9))
        fragment.installedApps = sortedApps
        // filteredApps holds new AppInfo objects, so row toggles land on these and not on the
        // installedApps entries.
        fragment.filteredApps = ArrayList<AppInfo>(sortedApps.size).apply {
            sortedApps.forEach { sortedApp -> add(AppInfo(sortedApp)) }
        }
        val recyclerView = fragment.requireView()
            .findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list)

        recyclerView.adapter = InstalledAppsAdapter(
            fragment.filteredApps!!,
            fragment,
            fragment.viewModel,
            fragment.requireView().findViewById(R.id.rv_proxy_filter_apps_list)
        )

        // This must be set before the listener call below, because onProxyAllChanged compares
        // against it.
        fragment.notUsingProxyPackages = fragment
            .filteredApps
            ?.filter { it.notUsingProxy == true }
            ?.map { it.packageName }
            ?.sortedWith(ComparatorByKey(8))

        fragment.apply {
            installedApps?.size?.apply {
                if (this != installedApps?.count { it.notUsingProxy == false }) {
                    proxyAllChangedListener(false)
                } else {
                    proxyAllChangedListener(true)
                }
            }
        }

        fragment.requireView().findViewById<SideBar>(R.id.sb_letter)
            .setLetterChangedListener(LetterScrollListener(sortedApps, fragment, list) as (String) -> Unit)
    }

}
