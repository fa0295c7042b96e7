package app.analysis

import app.analytics.api.LogApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConnectionResultJob(
    private val proxy: Proxy,
    private val resultCode: Int
) : CoroutineTask() {
    constructor(proxy: Proxy, resultCode: Int, continuation: kotlin.coroutines.Continuation<*>?) : this(proxy, resultCode)

    override suspend fun invoke() = run()

    suspend fun run() {
        val currentCity: CityWithOneServerVo? = AdStateStore.getCity()
        AdStateStore.refreshCountdown()
        
        // Double-checked locking creates at most one shared instance.
        if (AnalysisRepository.instance == null) {
            synchronized(AnalysisRepository::class.java) {
                if (AnalysisRepository.instance == null) {
                    AnalysisRepository.instance = AnalysisRepository(
                        ServiceLocator.resolve(LogApi::class.java),
                        NetworkRepository.getInstance()
                    )
                }
            }
        }
        val repository = AnalysisRepository.instance!!
        // A missing city counts as non-premium.
        val isPremium = currentCity != null && currentCity.isPremium
        val countdown = AdStateStore.refreshCountdown()
        // This runs on GlobalScope, so run() returns before the upload finishes, and the caller
        // never sees its failures.
        GlobalScope.launch(AdStateStore.singleDispatcher2) {
            repository.uploadConnectionResult(isPremium, proxy, resultCode, countdown)
        }
    }
}
