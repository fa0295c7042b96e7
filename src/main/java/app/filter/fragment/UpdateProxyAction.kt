/*
 * Runs on the main thread after a save attempt reports success or failure. On success it gathers
 * the excluded package names and pushes them to the VPN service if a connection is active. It then
 * writes the flags back onto the apps, republishes the filtered list and stores the names as the
 * new saved baseline. In both cases it logs the proxy state and app names, resets the save button
 * and shows a result message.
 */
package app.filter.fragment

import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.home.model.AppInfo
import com.miderex.lightsail.AppVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ComparatorByKey

internal class UpdateProxyAction(
    private val fragment: ProxyFilterFragment,
    private val apps: List<AppInfo>?,
    private val allApps: List<AppInfo>?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {

            val tag = fragment.tag!!

            if (success) {
                // packages that must not use the proxy
                val notProxyPackages = apps
                    ?.map { it.packageName }
                    ?.filterNotNull()
                    ?.sortedWith(ComparatorByKey(9))

                // The intent extra needs an ArrayList. A null list leaves it empty.
                val paramNotUsingProxyPackages =
                    ArrayList<String>().apply { notProxyPackages?.also { addAll(notProxyPackages) } }

                // apply the new list to the running VPN connection
                with(fragment.viewModel.vpn) {
                    val context = fragment.context!!
                    // With no active connection nothing is sent, and only the stored list changes.
                    if (vpnActive.get()) {
                        ContextCompat.startForegroundService(
                            context,
                            Intent(context, AppVpnService::class.java).apply {
                                action = "com.miderex.core.VPN_SERVICE_ACTION_CHANGE_VPN_SETTINGS"
                                putStringArrayListExtra(
                                    "com.miderex.core.KEY_BUNDLE_VPN_NOT_USING_PROXY_APPS",
                                    paramNotUsingProxyPackages
                                )
                            })
                    }
                }

                with(fragment.viewModel.repository) {
                    // mark the apps that do not use the proxy
                    apps?.forEach {
                        // An app keeps using the proxy unless its package is in the saved list.
                        it.notUsingProxy =
                            notProxyPackages?.contains(it.packageName) == true
                    }
                    // publish the updated app list
                    filteredAppsLiveData.value = apps?.let { filterApps(it, notProxyPackages) }
                }

                // remember the saved packages
                fragment.notUsingProxyPackages = notProxyPackages
            }

            // The proxied count is installed minus excluded. For example, 30 installed and 4
            // excluded gives 26, and a null installedApps gives 0.
            fragment.viewModel.analysis.logState(
                fragment.notUsingProxyPackages?.isEmpty() == true,
                fragment.installedApps?.size?.minus(fragment.notUsingProxyPackages?.size ?: 0) ?: 0
            )
            // Apps with a null name or package are logged as "unknown". When apps share a name,
            // only the last package is kept.
            fragment.viewModel.analysis.logMap(allApps?.map { Pair(it.name ?: "unknown", it.packageName ?: "unknown") }
                ?.toMap() as? HashMap<String, Any>)

            // update button
            fragment.requireView()
                .findViewById<TextView>(R.id.tv_select_save)
                .isSelected = !success

            // Save is deselected after success and left selected after failure, so it can be
            // pressed again. A null toast shows nothing.
            if (success) {
                fragment.toast?.showSuccess("Saved")
            } else {
                fragment.toast?.showFailure("Save failed")
            }
        }
    }
}
