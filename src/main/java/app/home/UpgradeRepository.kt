package app.home

import com.miderex.lightsail.home.model.UpgradeInfo
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import app.server.api.UpgradeApi
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single shared instance from getInstance(); constructing it starts an upgrade-info fetch right
 * away.
 */
class UpgradeRepository private constructor(
    private val api: UpgradeApi,
    networkRepository: NetworkRepository
) {
    private val chunkSizes = arrayListOf(2, 4, 8, 16, 32, 64, 128)
    private var retryCount = 0
    /** The names the retry loop ([startPolling]) uses for [retryCount] and [chunkSizes]. */
    var current
        get() = retryCount
        set(value) { retryCount = value }
    val powerBase get() = chunkSizes
    var running = false
    var succeeded = false
    @JvmField val preloadStarted = AtomicBoolean(false)
    @JvmField val upgradeInfo = MediatorLiveData<UpgradeInfo>()

    init {
        // GlobalScope ties this to no lifecycle. Each network change, while upgradeInfo is observed
        // (the preload observes it for good), starts a poll for the upgrade info.
        GlobalScope.launch(Dispatchers.Main) {
            upgradeInfo.addSource(networkRepository.connectedLiveData, LaunchOnChangeObserver(this@UpgradeRepository))
        }
    }

    /**
     * Returns the fetched info, or null on any Exception; running is cleared on both paths and
     * succeeded reflects only the latest attempt.
     */
    suspend fun fetchUpgradeInfo() = try {
        running = true
        val upgradeInfo = api.fetchUpgradeInfo()
        succeeded = true
        running = false
        upgradeInfo
    } catch (e: Exception) {
        succeeded = false
        running = false
        null
    }

    companion object {
        private val TAG = UpgradeRepository::class.java.simpleName
        private var instance: UpgradeRepository? = null

        /** What AppViewModelFactory reads as the companion before getInstance. */
        @JvmField val NULL_INSTANCE: UpgradeRepository? = null

        @JvmStatic
        fun getInstance(): UpgradeRepository {
            if (instance == null) {
                synchronized(UpgradeRepository::class.java) {
                    // Checked again under the lock so two threads that both saw null do not each
                    // build an instance.
                    if (instance == null) {
                        instance = UpgradeRepository(
                            ServiceLocator.resolve(UpgradeApi::class.java),
                            NetworkRepository.getInstance()
                        )
                    }
                }
            }
            return instance!!
        }
    }
}
