/*
 * Saves the per-app proxy choice from ProxyFilterFragment and reports the outcome. With useProxy
 * set, it sorts the selected package names, pushes them to the VPN, flags the repository's apps,
 * republishes the filtered list and stores the names on the fragment. In every case it then logs
 * analytics, sets the save button's selected state and shows success or failure in the progress
 * dialog.
 */
package app.filter.fragment

import app.home.model.AppInfo
import lightsail.vpn.free.proxy.unblock.R
import android.widget.TextView
import unnamed.SortKeyComparator

class UpdateNotUsingProxyCoroutine(
	private val fragment: ProxyFilterFragment,
	private val useProxy: Boolean,
	private val selectedApps: List<AppInfo>?,
	private val allApps: List<AppInfo>?
) : app.analysis.CoroutineTask() {
	constructor(fragment: ProxyFilterFragment, useProxy: Boolean, selectedApps: List<AppInfo>?, allApps: List<AppInfo>?,
		continuation: kotlin.coroutines.Continuation<*>?) : this(fragment, useProxy, selectedApps, allApps)

	override suspend operator fun invoke() = run()

	suspend fun run() {
		if (useProxy) {
			val pkgList = selectedApps?.mapNotNull { it.packageName }?.sortedWith(SortKeyComparator(11))
			val emptyIps = mutableListOf<String>()
			pkgList?.let { emptyIps.addAll(it) }

			fragment.getViewModel().vpn.pushProxyList(
				ArrayList(emptyIps),
				arrayListOf()
			)

			val repo = fragment.getViewModel().repository
			val list = repo.apps
			// An app is flagged notUsingProxy only if its package is in pkgList, so a null pkgList
			// clears every flag.
			list?.forEach { it.notUsingProxy = pkgList?.contains(it.packageName) == true }

			repo.filteredAppsLiveData.value = list?.let { repo.filterApps(it, pkgList) }
			fragment.selectedPackages = pkgList
		}

		val analysis = fragment.getViewModel().analysis
		val zeroFlag = fragment.selectedPackages?.size == 0
		// With 10 apps on the fragment and 3 selected packages, diff is 7; without a fragment app
		// list it is 0.
		val diff = fragment.allApps?.size?.minus(fragment.selectedPackages?.size ?: 0) ?: 0
		analysis.logState(zeroFlag, diff)

		analysis.logMap(
			allApps
				?.map { (it.name ?: "unknown") to (it.packageName ?: "unknown") }
				?.toMap(HashMap<String, Any>())
		)

		fragment.view?.findViewById<TextView>(R.id.tv_select_save)?.isSelected = !useProxy

		if (useProxy) {
			fragment.progressDialog?.run {
				val msg = fragment.getString(R.string.proxy_list_saved)
				showSuccess(msg) { fragment.activity?.finish() }
			}
		} else {
			fragment.progressDialog?.run {
				val str = fragment.getString(R.string.proxy_list_save_fail)
				showFailed(str)
			}
		}
	}
}
