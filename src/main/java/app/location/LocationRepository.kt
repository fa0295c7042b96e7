/*
 * Loads the server list either from the copy kept in AdStateStore or by racing a network fetch
 * against two timed waits, and exposes loading, error and timing state as LiveData. One instance
 * is built lazily with a ServerService from ServiceLocator. fetchAllServers posts loading around
 * the network attempt, posts failures to error, logs the call and writes a usable result back to
 * the store. fetchServers only reads the store, with Firebase as fallback. The bridge functions at
 * the end let Kotlin call the Java suspend methods of ServerService.
 */
package app.location

import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.home.VpnController
import app.remote.firebase.FirebaseRepository
import app.server.api2.ServerService
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.vpn.service.BaseApplication
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class LocationRepository private constructor(internal val dataSource: ServerService) {

    companion object {
        private val TAG = LocationRepository::class.java.simpleName
        private var instance : LocationRepository? = null
        /**
         * The synchronized block tests instance again, so two concurrent first callers still
         * create a single repository.
         */
        fun getInstance() : LocationRepository
        {
            if(instance == null){
                synchronized(LocationRepository::class.java)
                {
                    if(instance == null)
                    {
                        instance =  LocationRepository(ServiceLocator.resolve(ServerService::class.java))
                    }
                }
            }
            return instance!!
        }
        val NONE : LocationRepository? = null

        // Polls every 100 ms until all flags are set or the given time has passed.
        @JvmStatic
        suspend fun awaitIdle(repository: LocationRepository, time: Long, statuses: List<AtomicBoolean>) {
            var timer = 0
            // Counts 100 ms steps. With time 10000 the loop runs at most 100 times, about 10 s. A
            // time under 100 gives chunk 0 and no wait at all.
            val chunk: Long = time / 100
            while (!statuses.all{it.get()} && timer < chunk) {
                delay(100)
                timer++;
            }
        }
    }
    internal var refreshJob: Job? = null

    /** Polls every 100 ms until all flags are set or the given time has passed. */
    suspend fun awaitIdle(time: Long, statuses: List<AtomicBoolean>) = awaitIdle(this, time, statuses)


    val fetchingFlag = AtomicBoolean(false)
    val refreshingFlag = AtomicBoolean(false)

    val netFetchTimes = MutableLiveData<Long>()
    val localFetchTimes = MutableLiveData<Long>()
    /**
     * premiumTime and giveawayTime both return netFetchTimes, so all three share one value.
     */
    val premiumTime get() = netFetchTimes
    val giveawayTime: LiveData<Long> get() = netFetchTimes
    /** True while fetchAllServers asks the network. */
    val loading = MutableLiveData<Boolean>(false)
    /** The failure of the last network fetch that failed. */
    val error = MutableLiveData<Exception?>()

    fun launchRefresh(){
        // Cancelling first keeps at most one job started here running.
        refreshJob?.cancel()
        refreshJob = GlobalScope.launch(Dispatchers.IO) {
            countdownPremiumTime()
        }
    }

    suspend fun fetchAllServers() : AllServers2? {
        // This local shadows the error LiveData, which is reached below as this.error.
        var error: Exception? = null
        val start = System.currentTimeMillis()
        // Only isStale exactly true goes to the network; null counts as fresh. Otherwise the
        // stored list returns at once, skipping loading, logging and the store update.
        val allServers = if (AdStateStore.isStale() == true) {
            loading.postValue(true)
            try {
                val startTime = System.currentTimeMillis()
                val nalStatus = AtomicBoolean(false)
                val complete = AtomicBoolean(false)
                error = null
                // The first of the three sources to answer gives the result.
                select<AllServers2?> {
                    // The network call completes first on success or failure. The other two end
                    // when awaitIdle sees their flags or after 10 s. After that the second gives
                    // null and the third gives the stored list.
                    listOf(
                        GlobalScope.async {
                            try {
                                // complete is set only after a successful answer, which ends the
                                // third source's wait early.
                                dataSource.getAllServers().also { complete.set(true) }
                            } catch (e: Exception) {
                                error = e
                                null
                            } finally {
                                nalStatus.set(true)
                            }
                        },
                        GlobalScope.async(Dispatchers.IO) {
                            awaitIdle(this@LocationRepository, 10000, listOf(nalStatus,complete))
                            null
                        },
                        GlobalScope.async {
                            awaitIdle(this@LocationRepository, 10000, listOf(complete))
                            AdStateStore.getAllServers()
                        }
                    ).forEach { deferred -> deferred.onAwait { it } }
                }
            } catch (e: Exception) {
                error = e
                null
            }
        } else {
            return AdStateStore.getAllServers()
        }
        loading.postValue(false)
        error?.let { this.error.postValue(it) }
        // The logged outcome is the servers if any, else the caught error. Elapsed time counts
        // from before the stale check.
        AnalyticsLogger.logApiCall(
            "/pa/v3/dist", VpnController.getInstance().isVpnConnected(),
            allServers ?: error, System.currentTimeMillis() - start
        )
        val cacheStatus = AllServers2.cacheStatus(allServers)
        // A fetched list is stored and returned only if it has servers and cacheStatus exceeds 1.
        // Otherwise, including every null result, the list already in the store is returned.
        val servers = if(AllServers2.hasServers(allServers) && cacheStatus > 1) {
            AdStateStore.setAllServers(allServers!!)
            allServers
        } else {
            val currentServers = AdStateStore.getAllServers()
            currentServers
        }
        return servers
    }

    suspend fun fetchServers() : AllServers2? {
        // Any exception from the store or Firebase gives null instead of propagating.
        try {
            val servers = AdStateStore.getAllServers()


            return if (AllServers2.hasServers(servers)) {
                servers
            }
            else {
                FirebaseRepository.getInstance().getAllServers()
            }
        } catch (e : Exception) {
            return null
        }
    }

    suspend fun shouldRefresh() : Boolean {
        val level = AdStateStore.getClickLevel()
        // A click level of 3 or more returns true; 2 returns false.
        return level > 2
    }

}

/** The dist list for this app's package (ServerService is a Java interface, so its suspend call is bridged here). */
private suspend fun ServerService.getAllServers(): AllServers2? =
    suspendCoroutineUninterceptedOrReturn { fetchDistribution(BaseApplication.appContext!!.packageName, it) } as AllServers2?

/** Kotlin calls of ServerService's Java suspend methods. */
internal suspend fun ServerService.fetchDistribution(packageName: String): AllServers2? =
    suspendCoroutineUninterceptedOrReturn { fetchDistribution(packageName, it) } as AllServers2?
internal suspend fun ServerService.fetchByUrl(url: String): AllServers2? =
    suspendCoroutineUninterceptedOrReturn { fetchByUrl(url, it) } as AllServers2?
internal suspend fun ServerService.loadAllServers(packageName: String): AllServers2? = fetchDistribution(packageName)
/**
 * Same as fetchByUrl under another name. In each bridge the Java method gets the continuation and
 * returns either the result or the suspended marker, which is why the value is cast.
 */
internal suspend fun ServerService.loadAllServersFromUrl(url: String): AllServers2? = fetchByUrl(url)
