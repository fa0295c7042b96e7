/*
 * Loads upgrade information from the upgrade API and tracks whether the last load succeeded.
 * checkUpgrade starts fetchUpgradeInfo on the IO dispatcher, and fetchUpgradeInfo can also be
 * called directly from a coroutine. The loaded and isLoading flags are shared mutable state with
 * no synchronization.
 */
package app.home.repository

import androidx.lifecycle.MutableLiveData
import app.network.NetworkRepository
import app.vpn.api.UpgradeApi
import com.miderex.lightsail.home.model.UpgradeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpgradeRepository(val upgradeApi: UpgradeApi, networkRepository: NetworkRepository) {
    companion object {
        private val TAG = UpgradeRepository::class.java.simpleName

        /**
         * Set elsewhere; getInstance builds the repository through provideNetworkRepository.
         */
        @JvmField var instance: UpgradeRepository? = null

        /** The shared repository (made on first use by provideNetworkRepository). */
        fun getInstance(): UpgradeRepository = provideNetworkRepository()
    }

    val upgradeInfoLiveData: MutableLiveData<UpgradeInfo> = MutableLiveData()

    /**
     * True only after the most recent getUpgradeInfo call returned without throwing.
     */
    private var loaded = false
    private var isLoading = false

    //级别
    private val levels = arrayListOf(1, 2, 4, 8, 16)
    private var failCount = 0
    init {

        // LiveData.observeForever must be called on the main thread, hence Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            networkRepository.connectedLiveData.observeForever { }
        }

    }

    fun checkUpgrade() {
        // The fetched result is not used here; only the flags change.
        GlobalScope.launch(Dispatchers.IO) {
            fetchUpgradeInfo()
        }
    }


    /**
     * Returns the API's result, or null when getUpgradeInfo throws any Exception, which also
     * resets loaded to false.
     */
    suspend fun fetchUpgradeInfo(): UpgradeInfo? {
        try {
            isLoading = true
            val upgradeInfo = upgradeApi.getUpgradeInfo()
            loaded = true
            isLoading = false
            return upgradeInfo
        } catch (e: Exception) {
            loaded = false
            isLoading = false
        }
        return null


    }

}
