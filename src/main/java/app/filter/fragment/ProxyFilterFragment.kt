/*
 * Screen where the user picks which installed apps bypass the proxy. onViewCreated sets up the
 * list, the side bar and the select-all and save buttons, then observes the view model. The
 * proxyApps observer fills installedApps, filteredApps and the saved notUsingProxyPackages, and it
 * builds the adapter. Rows and that observer report through proxyAllChangedListener, which
 * newInstance points at onProxyAllChanged to refresh the select-all and save buttons.
 */
package app.filter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.entercode.ui.LoadingFragment
import app.filter.ProxyFilterViewModel
import app.vpn.share.AppInfo
import com.miderex.lightsail.widget.SideBar
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher
import unnamed.ComparatorByKey
import unnamed.ListResultCallback
import unnamed.ModuleInvoker
import unnamed.ViewModelStoreProvider

class ProxyFilterFragment : BaseFragment() {

    private lateinit var root: View

    val viewModel: ProxyFilterViewModel by createViewModelLazy(
        ProxyFilterViewModel::class,
        ViewModelStoreProvider(3, this),
        ModuleInvoker(1, this)
    )

    /**
     * Defaults to a no-op. Only newInstance wires it to onProxyAllChanged, so an instance built
     * any other way ignores these reports.
     */
    var proxyAllChangedListener: (Boolean) -> Unit = IgnoreBoolean

    var installedApps: List<AppInfo>? = null

    /**
     * Sorted package names of the apps excluded from the proxy, as last loaded or saved. The save
     * button compares the current selection against this list.
     */
    var notUsingProxyPackages: List<String?>? = null
    var filteredApps: List<AppInfo>? = null

    var toast: LoadingFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_proxy_filter, container, false)
        return root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rv_proxy_filter_apps_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<SideBar>(R.id.sb_letter).textView = requireView().findViewById(R.id.tv_side_bar_indicator)

        requireView().findViewById<TextView>(R.id.tv_select_all).setOnClickListener (ClickDispatcher(0, this))
        // Save starts unselected until onProxyAllChanged finds a change worth saving.
        requireView().findViewById<TextView>(R.id.tv_select_save).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_select_save).setOnClickListener (ClickDispatcher(1, this))

        viewModel.notUsingProxyApps.observe(viewLifecycleOwner, ListResultCallback(0, this))

        viewModel.proxyApps.observe(viewLifecycleOwner, ProxyListObserver<List<AppInfo>>(this))
    }

    private fun onProxyAllChanged(proxyAll: Boolean) {
        // Select-all is highlighted whenever proxyAll is false, that is, when at least one app is
        // not counted as proxied.
        requireView().findViewById<TextView>(R.id.tv_select_all)
            .isSelected = !proxyAll

        when {
            // saving needs at least 5 apps that keep using the proxy
            (filteredApps?.count { it.notUsingProxy == false } ?: 0) < 5 -> {
                // A null filteredApps counts as 0, so it also lands in this branch.
                requireView()
                    .findViewById<TextView>(R.id.tv_at_least_5_apps)
                    .visibility = View.VISIBLE
                requireView()
                    .findViewById<TextView>(R.id.tv_select_save)
                    .isSelected = false
            }
            else -> {
                requireView()
                    .findViewById<TextView>(R.id.tv_at_least_5_apps)
                    .visibility = View.INVISIBLE
                // Save is enabled only when the sorted excluded package names differ from
                // notUsingProxyPackages. With 8 apps proxied and the same 2 excluded as saved, the
                // lists match and save stays off.
                requireView()
                    .findViewById<TextView>(R.id.tv_select_save)
                    .isSelected = filteredApps
                    ?.filter { it.notUsingProxy == true }
                    ?.map { it.packageName }
                    ?.sortedWith(ComparatorByKey(5)) != notUsingProxyPackages?.sortedWith(ComparatorByKey(6))
            }
        }
    }

    companion object {
        fun newInstance(): ProxyFilterFragment {
            val fragment = ProxyFilterFragment()
            // The listener is set before any view exists, so the first observer callback already
            // reaches onProxyAllChanged.
            fragment.proxyAllChangedListener = fragment::onProxyAllChanged
            return fragment
        }
    }
}
