/*
 * Picks a server city to connect to. It starts from a server list that is cached, freshly fetched
 * or taken from Firebase. It derives candidate city ids from the stored status code and gathers
 * shuffled, usable servers for each state. The repository's pickConnectableCity makes the final
 * choice. The chosen server list is written back to AdStateStore, and
 * repository.remainingCityCount is reset to 10 on every run before state 3 spends it.
 */
package app.home

import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.remote.firebase.FirebaseRepository
import app.net.params.DeviceInfo
import app.servers.StatusPoller
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.NonCancellable

/**
 * Body of the connecting coroutine of [ConnectionRepository]: loads the server list, collects
 * candidate cities for the current connect state and lets the repository pick one of them.
 * Returns the repository's pick, or null when no city could be picked.
 */
internal suspend fun connectingCoroutine(
    repository: ConnectionRepository,
    connectStates: HashMap<Int, ConnectState>
): Pair<*, CityWithOneServerVo?>? {
    AnalyticsLogger.buryingPointStart()
    val count = AdStateStore.getAdsCount()
    AnalyticsLogger.buryingPointConnectCount(count)

    // Every branch below depends on this code. A code outside 1 to 8 matches no when branch, so
    // the final pick runs on an empty list.
    val state = AdStateStore.getStatusCode()
    // budget of cities collected for state 3
    repository.remainingCityCount = 10

    var availServerList: AllServers2? = AdStateStore.getAllServers()
    // The stored list is kept unless it is missing or expired. A fetched list replaces it only if
    // it passes isCompliant; otherwise the older list stays.
    if (availServerList == null || AdStateStore.isServersExpired() == true) {
        val fetched = repository.connectingFetchAllServers()
        if (AllServers2.isCompliant(fetched)) {
            availServerList = fetched
        } else {
            AnalyticsLogger.logInt(100)
        }
    }
    // This also covers a stale stored list that failed the check. The Firebase list is then stored
    // below without being checked again.
    if (!AllServers2.isCompliant(availServerList)) {
        availServerList = FirebaseRepository.getInstance().getAllServers()
    }
    AdStateStore.setAllServers(availServerList)
    AnalyticsLogger.onConfigTimeStamp(availServerList?.time ?: 0L)

    val payCity: CityWithOneServerVo? =
        if (state == 3 || state == 5 || state == 6 || state == 7 || state == 8 || state == 4) {
            AdStateStore.getCity()
        } else {
            null
        }

    val country2City = FirebaseRepository.getInstance().getDef2City()
    // The && binds tighter than ||, so states 7 and 8 count as premium even without a paid city.
    val isPremium = payCity != null && payCity.isPremium || state == 7 || state == 8
    val curCityAllServer = repository.connectingSelectServers(availServerList, isPremium)

    // all servers that connectingSelectServers did not return
    val otherServers = availServerList?.normalServers?.let { normalServers ->
        (normalServers + (availServerList?.premiumServers ?: emptyList()))
            .filter { curCityAllServer == null || !curCityAllServer.contains(it) }
    }

    // State 2 uses the US cities among the selected servers. States 6 and 8 pin the paid city. All
    // other states read the country-to-city map keyed by the device MCC, which is empty when there
    // is no entry.
    val cityIds: List<Int> = if (state == 2) {
        curCityAllServer
            ?.filter { it.nation == "United States" }
            ?.map { it.cityId }
            ?.distinct()
            ?: emptyList()
    } else if (state == 6 && payCity != null) {
        mutableListOf(payCity.cityId)
    } else if (state == 8 && payCity != null) {
        mutableListOf(payCity.cityId)
    } else {
        country2City[DeviceInfo.getMcc()] ?: emptyList()
    }

    val cityList = arrayListOf<CityWithOneServerVo>()
    var connected: Pair<*, CityWithOneServerVo?>? = null
    when (state) {
        1, 2, 5, 6, 7, 8 -> {
            val candidateIds = cityIds.toMutableList()
            if (candidateIds.isEmpty()) {
                AnalyticsLogger.logInt(200)
                val fallbackIds = curCityAllServer
                    ?.filter {
                        // Lowercasing with Locale.ENGLISH keeps the name match independent of the
                        // device's locale rules, such as the Turkish dotted i.
                        ConnectionRepository.preferredCityNames.contains(it.cityName?.toLowerCase(Locale.ENGLISH))
                    }
                    ?.map { it.cityId }
                candidateIds.addAll(fallbackIds ?: emptyList())
            }
            AnalyticsLogger.logLevel(
                when (state) {
                    2 -> 6
                    6, 8 -> 5
                    1, 5, 7 -> 1
                    else -> 3
                }
            )
            // The paid city is added after the emptiness check, so it never suppresses the
            // preferred-name fallback.
            if ((state == 5 || state == 7) && payCity != null) {
                candidateIds.add(payCity.cityId)
            }
            val added = curCityAllServer
                ?.filter { candidateIds.distinct().contains(it.cityId) }
                ?.shuffled()
                ?.let { repository.filterUsable(it) }
                ?.let { cityList.addAll(it) }
            // added is null only when curCityAllServer is null or filterUsable returns null. An
            // empty match still yields a Boolean, so in that case the other servers are not tried.
            if (added == null && otherServers != null) {
                otherServers
                    .filter { candidateIds.distinct().contains(it.cityId) }
                    .shuffled()
                    .let { repository.filterUsable(it) }
                    ?.let { cityList.addAll(it) }
            }
        }
        3 -> {
            if (curCityAllServer != null) {
                val sameCity = curCityAllServer
                    .filter { payCity != null && payCity.cityId == it.cityId }
                    .shuffled()
                    .take(5)
                repository.remainingCityCount -= sameCity.size
                cityList.addAll(sameCity)
                if (repository.remainingCityCount > 0) {
                    repository.filterUsable(curCityAllServer.filter { cityIds.contains(it.cityId) }.shuffled())?.let {
                        val picked = it.take(repository.remainingCityCount / 2)
                        repository.remainingCityCount -= picked.size
                        cityList.addAll(picked)
                    }
                    repository.filterUsable(curCityAllServer.filter { it.nation == "United States" })?.let {
                        cityList.addAll(it.shuffled().take(repository.remainingCityCount))
                    }
                }
            }
            AnalyticsLogger.logLevel(0)
        }
        4 -> {
            val nation = payCity?.nation ?: "United States"
            AnalyticsLogger.logLevel(4)
            val sameNation = availServerList?.normalServers?.let { normalServers ->
                (normalServers + (availServerList?.premiumServers ?: emptyList()))
                    .filter { it.nation == nation }
            }
            // State 4 picks directly from every server of one nation. Because connected is then
            // set, the later pick is skipped unless this one returned null.
            connected = repository.pickConnectableCity(sameNation ?: emptyList(), null, connectStates)
            connected?.second?.let { cityList.add(it) }
        }
    }

    AnalyticsLogger.logInt(600)
    // State 3 collects at most 10 cities, so its cap of 11 does not trim anything here.
    val topCities = cityList.take(if (state == 3) 11 else 12)
    if (connected == null) {
        connected = repository.pickConnectableCity(
            topCities,
            if (state == 3 && payCity != null) payCity.cityId else null,
            connectStates
        )
    }
    if (connected == null) {
        // NonCancellable in GlobalScope detaches this call from the current coroutine, and null is
        // returned without waiting for it.
        GlobalScope.launch(NonCancellable) { repository.onNoCityConnected() }
    }
    // The poll runs whether or not a city was picked.
    StatusPoller.poll()
    return connected
}
