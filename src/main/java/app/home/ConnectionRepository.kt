package app.home

import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import app.remote.firebase.FirebaseRepository
import app.server.api.ServerListApi
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import app.vpn.service.VpnApplication
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import app.ads.asBlock
import kotlinx.coroutines.CoroutineScope
import com.miderex.core.model.ProxyQos
import kotlin.jvm.internal.Ref

/** What a connect's pick is told to (the listeners by request id, VpnController.proxyCallbacks). */
typealias ConnectState = VpnStatusListener

class ConnectionRepository private constructor(val dataStore: ServerListApi) {
    /** The form RepositoryProvider (the Java companion) builds it with. */
    constructor(dataStore: ServerListApi, marker: Any?) : this(dataStore)

    private val vpnState: VpnRepository by lazy { VpnRepository.getInstance() }
    private var fetchJob: Deferred<Triple<Proxy, CityWithOneServerVo, ServersList.Server>?>? = null
    val proxyComparator: Comparator<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?> =
        Comparator { a, b -> CityServerComparator.INSTANCE.compare(a, b) }
    private var retryLimit = 10

    companion object {
        @JvmField var instance: ConnectionRepository? = null

        /** The shared instance, made on first use (RepositoryProvider.getConnectionRepository). */
        @JvmStatic
        fun getInstance(): ConnectionRepository = RepositoryProvider(null).getConnectionRepository()

        /** Whether the QoS rates are all under the connect_config limits (RepositoryProvider). */
        @JvmStatic
        fun isNetworkHealthy(errorRate: Float?, dropRate: Float?, tcpFailRate: Float?): Boolean =
            RepositoryProvider(null).isNetworkHealthy(errorRate, dropRate, tcpFailRate)
        private val majorCities = arrayListOf(
            "New York".lowercase(Locale.ENGLISH),
            "Chicago".lowercase(Locale.ENGLISH),
            "Singapore".lowercase(Locale.ENGLISH),
            "Montreal".lowercase(Locale.ENGLISH),
            "Frankfurt".lowercase(Locale.ENGLISH),
            "London".lowercase(Locale.ENGLISH),
            "Strasbourg".lowercase(Locale.ENGLISH)
        )
        /** The major cities a connect falls back to (connectingCoroutine), lower-cased. */
        val preferredCityNames: List<String> get() = majorCities
        private val countryCodes = arrayListOf(
            "us",
            "uk"
        )
        const val TAG = "ConnectionRepository"

        init {
            val updateRequests = Channel<Boolean>(2)
            updateRequests.trySend(true)
            updateRequests.trySend(true)
        }

        private suspend fun fetchAllServers(repo: ConnectionRepository): AllServers2? {
            val endpoint = "/pa/v3/dist"
            var response: retrofit2.Response<*>? = null
            val startTime = System.currentTimeMillis()
            var err: Exception? = null
            try {
                val requestStartTime = System.currentTimeMillis()
                val firstDone = AtomicBoolean(false)
                val secondDone = AtomicBoolean(false)
                val thirdDone = AtomicBoolean(false)

                // One request for the server list; marks itself done whether it succeeds or not
                suspend fun request(done: AtomicBoolean): retrofit2.Response<*> =
                    try {
                        repo.dataStore.getDist()
                    } finally {
                        done.set(true)
                    }

                // Four requests race: three start at once, and the fourth starts only after those
                // three have all finished or the time left in retryLimit seconds has run out. With
                // retryLimit 10 and 300 ms already gone, it waits at most 9,700 ms (97 polls).
                val requests = arrayOf(
                    GlobalScope.async(Dispatchers.IO) { request(firstDone) },
                    GlobalScope.async(Dispatchers.IO) { request(secondDone) },
                    GlobalScope.async { request(thirdDone) },
                    GlobalScope.async {
                        // Last attempt, once the others are done or the wait has run out
                        pollUntilDone(
                            repo,
                            repo.retryLimit * 1000L - (System.currentTimeMillis() - requestStartTime),
                            listOf(firstDone, secondDone, thirdDone)
                        )
                        request(AtomicBoolean(false))
                    }
                )
                // The first request to succeed wins
                val pending = requests.toMutableList()
                while (response == null && pending.isNotEmpty()) {
                    val done = select<Deferred<retrofit2.Response<*>>> {
                        pending.forEach { deferred -> deferred.onJoin { deferred } }
                    }
                    pending.remove(done)
                    try {
                        response = done.await()
                    } catch (e: Exception) {
                        err = e
                    }
                }
            } catch (e: Exception) {
                err = e
            }
            // Logged on success and on failure alike; the last argument is the total time spent.
            AnalyticsLogger.logApiCall(
                endpoint,
                repo.vpnState.isVpnConnected(),
                response ?: err,
                System.currentTimeMillis() - startTime
            )
            val servers = response?.body() as AllServers2?
            return if (AllServers2.cacheStatus(servers) >= 2) servers else null
        }


        suspend fun selectServers(
            repo: ConnectionRepository,
            servers: AllServers2?,
            isPremium: Boolean,
        ): List<CityWithOneServerVo>? {
            return if (isPremium) {
                servers?.premiumServers
            } else {
                val normalServers = servers?.normalServers
                if (servers == null || normalServers == null) {
                    null
                } else {
                    // Free users get the premium cities appended only when refreshCountdown is
                    // above 2.
                    val limit = AdStateStore.refreshCountdown()
                    val premiumServers = if (limit <= 2L) null else servers.premiumServers
                    normalServers + (premiumServers ?: emptyList())
                }
            }
        }

        // Waits in 100 ms steps until every flag is set or the timeout has passed
        suspend fun pollUntilDone(
            repo: ConnectionRepository,
            timeoutMillis: Long,
            flags: List<AtomicBoolean>,
        ) {
            // A timeout under 100 ms, or a negative one, gives 0 steps, so this returns at once.
            // Otherwise it runs at most timeoutMillis / 100 passes, e.g. 9,700 ms gives 97.
            val steps = timeoutMillis / 100
            var step = 0
            while (step++ < steps) {
                if (flags.all { it.get() }) break
                delay(100L)
            }
        }

    }

    /** The companion's server-list fetch for this repository (ConnectingServersTask). */
    suspend fun fetchAllServers(): AllServers2? = fetchAllServers(this)

    /** The companion's wait, as the fetch helpers call it (ServerFetchTimeoutCoroutine, serverListFetch*). */
    suspend fun pollUntilDone(timeoutMillis: Long, cancelledFlags: List<AtomicBoolean>) =
        pollUntilDone(this, timeoutMillis, cancelledFlags)

    /** [launchProxyFetch] with VpnController's listener map (its values may be null). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchProxy(dispatcher: CoroutineDispatcher, listeners: HashMap<Int, VpnStatusListener?>) =
        launchProxyFetch(dispatcher, listeners as HashMap<Int, VpnStatusListener>)

    /** The city budget of connect state 3 (connectingCoroutine spends it). */
    var remainingCityCount = 0

    /** The server list for a connect (connectingCoroutine): the fetch, or null when it fails. */
    suspend fun connectingFetchAllServers(): AllServers2? = fetchAllServers(this)

    /** The cities a connect may take (connectingCoroutine): [selectServers] for this repository. */
    suspend fun connectingSelectServers(servers: AllServers2?, isPremium: Boolean) = selectServers(this, servers, isPremium)

    /** The cities with a server not found unavailable; null when there is none. */
    fun filterUsable(cities: List<CityWithOneServerVo>): List<CityWithOneServerVo>? =
        cities.filter { city -> city.serversList?.any { !it.unavailable } == true }.ifEmpty { null }

    /**
     * The city to connect to among [cities] (the original getFreeFastestCityServer2): each city's
     * server decoded ([SingleProxyLoader]) and rated by the VPN service's QoS
     * ([FastestProxyFinder]); the preferred city when it is healthy, else the best-rated healthy
     * one. The listeners get the pick's QoS, and a pick other than the preferred city is told
     * (FastestServerFailureCoroutine). The pair holds the (proxy, city, server) triple and its
     * city; null when no city is healthy.
     */
    suspend fun pickConnectableCity(
        cities: List<CityWithOneServerVo>,
        preferredCityId: Int?,
        listeners: HashMap<Int, ConnectState>,
    ): Pair<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>, CityWithOneServerVo?>? {
        val context = VpnApplication.appContext!!
        val entries = ArrayList<Triple<Proxy?, CityWithOneServerVo?, ServersList.Server>?>(
            cities.map { SingleProxyLoader(it, context).load() })
        val proxies = entries.mapNotNull { it?.first }
        if (proxies.isEmpty()) return null
        val bestQos = Ref.ObjectRef<ProxyQos?>()
        val best = FastestProxyFinder(entries, this, preferredCityId, proxies, bestQos).findFastestProxy() ?: return null
        @Suppress("UNCHECKED_CAST")
        val told = FastestServerFailureCoroutine(listeners, bestQos as Ref.ObjectRef<ProxyQos>,
            best as Triple<Proxy, CityWithOneServerVo, ServersList.Server>, preferredCityId, null)
        GlobalScope.launch(Dispatchers.Main) { told.asBlock<CoroutineScope, Unit>()(this) }
        best.second?.let {
            AnalyticsLogger.setCityId(it.cityId)
            AnalyticsLogger.setVpsId(best.third.serverId)
        }
        return best to best.second
    }

    /** No city could be connected (connectingCoroutine): the server list is fetched anew for the next try. */
    suspend fun onNoCityConnected() = ConnectingServersTask(this).run()

    suspend fun launchProxyFetch(
        dispatcher: CoroutineDispatcher,
        listeners: HashMap<Int, VpnStatusListener>,
    ): Deferred<Triple<Proxy, CityWithOneServerVo, ServersList.Server>?> {
        // Any earlier fetch is cancelled and waited for before a new one starts, so fetchJob holds
        // only the latest.
        fetchJob?.cancelAndJoin()
        return GlobalScope.async(dispatcher) {
            // The connect strategy's pick: the chosen city when one is chosen, else the best-rated
            // candidate of the strategy's cities; the listeners get its QoS.
            @Suppress("UNCHECKED_CAST")
            connectingCoroutine(this@ConnectionRepository, listeners)?.first as Triple<Proxy, CityWithOneServerVo, ServersList.Server>?
        }.also { fetchJob = it }
    }

    suspend fun findFastestProxy(
        cities: List<CityWithOneServerVo>?,
        requestId: Int?,
        listeners: HashMap<Int, VpnStatusListener>,
    ): Triple<Proxy, CityWithOneServerVo, ServersList.Server>? {
        if (cities.isNullOrEmpty()) return null

        // Each city is tested in turn; a failed test gives null
        val results = ArrayList<Triple<Proxy, CityWithOneServerVo, ServersList.Server>?>()
        results.addAll(cities.map { city ->
            val context = VpnApplication.appContext!!
            GlobalScope.async(Dispatchers.IO) {
                // A missing server or config, or a config that fails to encode or parse (twice),
                // gives null for that city instead of an exception; the proxy carries its city.
                val (proxy, _, server) = SingleProxyLoader(city, context).load() ?: return@async null
                if (proxy != null) Triple(proxy, city, server) else null
            }.await()
        })

        val proxies = ArrayList<Proxy>()
        for (result in results) {
            val proxy = result?.first
            if (proxy != null) {
                proxies.add(proxy)
            }
        }

        var ranked: List<Triple<Proxy, CityWithOneServerVo, ServersList.Server>> = emptyList()
        val fastest = withContext(Dispatchers.IO) {
            // proxies is empty exactly when every result is null, so this returns null without
            // sorting.
            if (proxies.isEmpty()) {
                null
            } else {
                results.filterNotNull().sortedWith(proxyComparator).also { ranked = it }.firstOrNull()
            }
        }

        if (fastest?.first != null) {
            AnalyticsLogger.setCityId(fastest.second.cityId)
            AnalyticsLogger.setVpsId(fastest.third.serverId)
        }

        // Listeners are called on the main thread, and only when a requestId was given.
        GlobalScope.launch(Dispatchers.Main) {
            requestId?.let { listeners[it] }?.onFastestProxy(fastest, ranked)
        }

        return fastest
    }

    // Picks a random server, preferring US, SG and JP cities, and turns its config into a Proxy
    /** The name the location screens use for [pickDefaultProxy]. */
    suspend fun selectProxy(): Proxy? = pickDefaultProxy()

    suspend fun pickDefaultProxy(): Proxy? {
        val servers = AdStateStore.getAllServers()
            ?: FirebaseRepository.getInstance().getAllServers()
            ?: return null

        // When normalServers is null, city 1 is used as a stand-by preference; the filter below
        // then finds nothing and the premium list is used.
        val cityIdsFromNormal = servers.normalServers
            ?.filter {
                it.abbreviation.equals("us", true) ||
                    it.abbreviation.equals("sg", true) ||
                    it.abbreviation.equals("jp", true)
            }
            ?.distinctBy { it.cityId }
            ?.map { it.cityId }
            ?: listOf(1) // fallback

        // When there are no US, SG or JP cities, every city whose nation is "United States" is
        // preferred.
        val preferredCityIds = cityIdsFromNormal.ifEmpty {
            servers.normalServers?.filter { it.nation == "United States" }?.map { it.cityId }
                ?: emptyList()
        }

        // Each fallback is tried in turn: a preferred city, then any normal city, then any premium
        // city. Null when all are empty.
        val selectedCity = servers.normalServers
            ?.filter { preferredCityIds.contains(it.cityId) }
            ?.nonEmptyOrNull()
            ?.random()
            ?: servers.normalServers?.nonEmptyOrNull()?.random()
            ?: servers.premiumServers?.nonEmptyOrNull()?.random()

        val encoded = AppInfoProvider
            .encodeAsync(VpnApplication.appContext!!, selectedCity?.serversList?.firstOrNull()?.config?.trim(), null)
            .await()

        return encoded?.let {
            try {
                AdStateStore.gson.fromJson(it, Proxy::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * random() throws on an empty list, so empty lists become null and the next fallback is used.
     */
    fun <T> List<T>.nonEmptyOrNull(): List<T>? = if (isEmpty()) null else this

}
