/*
 * Picks a proxy for a connection attempt. It takes the server list from the preference cache, a
 * reload or a Firebase config, picks cities from the saved user choice or a country priority list,
 * and pings them in order until one yields a proxy. loadServersList stores the list and its update
 * time in VpnApplication.pref, and isCacheExpired reads that time. The list must be loaded before
 * cities are chosen.
 */
package app.home.repository

import app.analysis.TrackingScope
import app.location.store.PremiumTimeTracker
import app.location.store.AllServersType
import app.location.store.CityAndServersType
import app.remote.firebase.FirebaseRepository
import app.datasource.okhttp.DeviceInfo
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.AllServers
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.model.ServersList
import app.vpn.service.VpnApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.NonCancellable

/**
 * 连接异步任务封装类
 * 加载节点列表、选择要测试的城市，并逐个测试服务器
 */
class ConnectingAsyncContinuation(
    private val connectionRepository: ConnectionRepository
) {
    
    /**
     * 执行所有连接相关的异步任务
     * @param scope 当前协程作用域
     * @return 最后一次测试的结果（代理、城市、服务器），没有可测试的城市时为 null
     */
    suspend operator fun invoke(
        scope: CoroutineScope,
    ): Triple<Proxy?, CityAndServersVo?, ServersList.Server?>? {
        TrackingScope.trackConnectStart()

        // 1. 加载或获取服务器列表
        val servers = loadServersList(scope)
        
        // 2. 处理用户选择的城市或寻找优先城市
        val citiesToPing = loadCitiesToPing(scope, servers)
        
        // 3. 逐个 Ping 城市，直到获得可用代理
        TrackingScope.trackStage(600)
        // Cities are tried in the order the filters return them. res keeps the last ping result,
        // so it can hold a null proxy when no city succeeded; it stays null only when the city
        // list is empty.
        val iterator = citiesToPing.iterator()
        var startTime = System.currentTimeMillis()
        var res: Triple<Proxy?, CityAndServersVo?, ServersList.Server?>? = null
        var needReload = false
        while (iterator.hasNext()) {
            val city = iterator.next()
            res = connectionRepository.pingServer(getPort(servers), city)
            TrackingScope.trackCity(city.cityId)
            TrackingScope.trackServerId(res?.third?.serverId ?: -1)
            val serversList = city.serversList
            // A city with an empty list, or with only null or unavailable entries, marks the node
            // list for reload but does not stop the loop.
            if (serversList != null && serversList.none { it != null && !it.unavailable }) {
                needReload = true
            }
            if (res?.first != null) {
                // startTime is reset after each failed city, so the time covers only the
                // successful city's ping.
                TrackingScope.trackConnectTime(System.currentTimeMillis() - startTime)
                break
            }
            startTime = System.currentTimeMillis()
        }

        // 4. 城市中没有可用服务器时，在后台重新加载节点列表
        if (needReload) {
            // This runs in GlobalScope and is not awaited, so the reload continues after invoke
            // returns and is not cancelled with the caller.
            GlobalScope.launch(NonCancellable) {
                connectionRepository.loadServers()
            }
        }
        return res
    }

    /**
     * 获取服务器列表（优先使用缓存，否则重新加载或从远程获取），并写回缓存
     */
    private suspend fun loadServersList(scope: CoroutineScope): AllServers? {
        
        // 尝试从本地缓存加载
        var servers = loadServersFromCache()

        // 缓存为空或已过期时重新加载
        if (servers == null || isCacheExpired()) {
            // The returned value only signals failure; the list is read again from the cache
            // below.
            servers = connectionRepository.loadServers()
            if (servers == null) {
                // 上报节点加载失败
                TrackingScope.trackStage(100)
            }
        }

        // 重新从本地缓存读取
        servers = loadServersFromCache()

        // 从远程加载
        if (servers == null) {
            // 首先获取 FirebaseRemote 节点数据
            val allServerStr: String = FirebaseRepository.getInstance().getConfig("all_servers") ?: ""
            
            // 获取并解析节点数据
            val serversStr: String = withContext(NonCancellable) {
                // A missing Firebase key gives an empty string here. The NonCancellable context
                // keeps a cancelled caller from interrupting fetching and parsing.
                connectionRepository.serversDeferred(allServerStr)
            }
            withContext(NonCancellable) {
                servers = PremiumTimeTracker.gson.fromJson(serversStr, AllServersType().type)
            }
        }

        // 保存节点数据和更新时间
        VpnApplication.pref.edit().putString("allServers", PremiumTimeTracker.gson.toJson(servers)).apply()
        // The data and timestamp are rewritten on every call, even when they came from the cache,
        // so the 10-minute window counts from the last call.
        val editor = VpnApplication.pref.edit()
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        editor.putLong("cacheAllServersUpdateTime", utcCalendar.time.time).apply()
        return servers
    }

    /**
     * 获取要ping的城市列表
     */
    private suspend fun loadCitiesToPing(
        coroutineScope: CoroutineScope,
        serversList: AllServers?
    ): List<CityAndServersVo> {
        val selection = loadUserSelection()
        
        // A saved choice counts only when it exists and isAutoSelect is exactly false.
        return if (isValidUserSelection(selection)) {
            TrackingScope.trackSelectType(0)
            filterCitiesByUserSelection(selection!!, serversList)
        } else {
            getPriorityCitiesList(coroutineScope, serversList)
        }
    }
    
    /**
     * 获取优先城市列表
     * 优先使用 Firebase 中当前国家的优选城市，没有时使用最佳城市
     */
    private suspend fun getPriorityCitiesList(
        scope: CoroutineScope, 
        serversList: AllServers?
    ): List<CityAndServersVo> {
        val priorityCities = FirebaseRepository.getInstance().getPriorityCitiesOfOperator()
        // A missing country key and an empty list both fall back to the single best city.
        val cityIds = priorityCities[DeviceInfo.countryCode]
        val hasPriorityCities = cityIds != null && cityIds.isNotEmpty()
        var cityIdsToPing: List<Int> = if (cityIds != null && cityIds.isNotEmpty()) cityIds else emptyList()
        if (cityIdsToPing.isNotEmpty()) {
            TrackingScope.trackSelectType(if (hasPriorityCities) 2 else 3)
        } else {
            TrackingScope.trackSelectType(1)
            TrackingScope.trackStage(200)
            val bestCity = connectionRepository.findBestCity(serversList)
            cityIdsToPing = listOf(bestCity.cityId)
        }
        // Only normal servers are searched, and their order is kept. For example, ids [7, 3] with
        // normal cities [3, 5, 7] give [3, 7]. Ids that are not found are dropped.
        return serversList?.normalServers?.filter { cityIdsToPing.contains(it.cityId) } ?: emptyList()
    }
    
    /**
     * 从缓存加载服务器列表
     */
    private fun loadServersFromCache(): AllServers? {
        val cachedData = VpnApplication.pref.getString("allServers", null)
        return if (cachedData != null) {
            PremiumTimeTracker.gson.fromJson(cachedData, AllServersType().type)
        } else {
            null
        }
    }
    
    /**
     * 检查缓存是否过期（从未更新或超过 10 分钟）
     */
    private fun isCacheExpired(): Boolean {
        // 使用 UTC 时区获取当前时间戳
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val currentTime = utcCalendar.time.time
        val lastUpdate = VpnApplication.pref.getLong("cacheAllServersUpdateTime", 0)
        // Zero means no time was ever stored. A last update at 1,000,000 ms is still fresh at
        // 1,600,000 and expired at 1,600,001.
        return lastUpdate == 0L || lastUpdate + 10 * 60 * 1000 < currentTime
    }
    
    /**
     * 加载用户选择的城市和服务器
     */
    private fun loadUserSelection(): CityAndServersVo? {
        val userSelectServerStr = VpnApplication.pref.getString("UserSelectServer", null)
        return if (userSelectServerStr != null) {
            PremiumTimeTracker.gson.fromJson(userSelectServerStr, CityAndServersType().type)
        } else {
            null
        }
    }
    
    /**
     * 验证用户选择是否有效
     */
    private fun isValidUserSelection(selection: CityAndServersVo?): Boolean {
        return selection != null && selection.isAutoSelect == false
    }
    
    /**
     * 根据用户选择过滤城市列表
     */
    private fun filterCitiesByUserSelection(
        selection: CityAndServersVo,
        serversList: AllServers?
    ): List<CityAndServersVo> {
        // 根据是否为高级节点，从对应的城市列表中查找用户选择的城市
        val cities = if (selection.isPremium) serversList?.premiumServers else serversList?.normalServers
        // If the city id is missing from the chosen list, the result is empty and invoke returns
        // null.
        return cities?.filter { selection.cityId == it.cityId } ?: emptyList()
    }
    
    /**
     * 获取端口号
     */
    private fun getPort(servers: AllServers?): Int {
        // A single port from the whole list is used for every city.
        return servers!!.port
    }
}
