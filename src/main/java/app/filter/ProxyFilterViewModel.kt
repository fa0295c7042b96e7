/*
 * Keeps the app lists for a proxy-bypass screen and saves the user's choices. updateNotUsingProxy
 * stores the selected and unselected package names through the repository, then sets notUsingProxy
 * on the matching entries of the shown list. The overall result goes to a callback.
 * notUsingProxyApps reads the stored app rows, and proxyApps passes through the repository's
 * installed-apps LiveData.
 */
package app.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.analysis.AnalysisRepository
import app.home.repository.AppsRepository
import app.home.repository.VpnRepository
import app.vpn.share.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProxyFilterViewModel(
    application: Application,
    private val dataRepository: AppsRepository,
    private val analysis: AnalysisRepository,
    private val vpn: VpnRepository
) : AndroidViewModel(application) {

    /**
     * Both inserts always run, one after the other, on the IO dispatcher, and the callback is
     * called from there. If the first insert fails, ret becomes false but the second still runs.
     * Any exception reports false.
     */
    fun updateNotUsingProxy(
        selectedApps: List<AppInfo>?,
        unselectedApps: List<AppInfo>?,
        apps: List<AppInfo>?,
        callback: (Boolean) -> Unit
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            var ret = true

            // Entries with a null packageName are dropped. A null list stays null and is passed to
            // tryInsertBypass as null.
            val selectedPackages = selectedApps?.mapNotNull { it.packageName }
            if (dataRepository.tryInsertBypass(true, selectedPackages)) {
                // The comparison with true makes a null selectedPackages match no entry, so
                // nothing is flagged then.
                apps?.filter { selectedPackages?.contains(it.packageName) == true }?.apply {
                    forEach { it.notUsingProxy = true }
                }
            } else {
                ret = false
            }

            val unselectedPackages = unselectedApps?.mapNotNull { it.packageName }
            if (dataRepository.tryInsertBypass(false, unselectedPackages)) {
                apps?.filter { unselectedPackages?.contains(it.packageName) == true }?.apply {
                    forEach { it.notUsingProxy = false }
                }
            } else {
                ret = false
            }

            callback.invoke(ret)
        } catch (e: Exception) {
            callback.invoke(false)
        }
    }

    val _notUsingProxyState = MutableLiveData<Boolean>()
    /**
     * Runs once it is first observed. It emits null if the query throws, so observers must handle
     * null.
     */
    val notUsingProxyApps = liveData(Dispatchers.IO) {
        try {
            val emitValue =
                dataRepository.getDatabase3().appDao().getAll().map { AppInfo(it) }
            emit(emitValue)
        } catch (e: Exception) {
            emit(null)
        }
    }
    val proxyApps = dataRepository.installedAppsLive
}
