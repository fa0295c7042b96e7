/*
 * Process-wide holder of ad, click, server-list and connection state that pairs in-memory fields
 * with values persisted through PreferencesKeys. Most getters are read-through caches: a field
 * holding -1 or null means "not loaded", the first call reads storage and keeps the result, and
 * later calls return the field. Setters update the field at once and launch a separate coroutine
 * to persist, so a read right after a set sees the new value before the write finishes. Daily
 * click counting, the premium countdown and ping freshness are all measured against UTC wall-clock
 * milliseconds. The context field must be assigned before getOperator, getRegion, firstInstallTime
 * or getAppContext run.
 */
package app.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.os.Handler
import androidx.datastore.preferences.core.edit
import app.ads.CoroutineUtils
import app.ads.asBlock
import app.analysis.AnalyticsLogger
import app.net.params.DeviceInfo
import app.pair.MutablePair
import app.remote.firebase.ConnectConfigTypeToken
import app.remote.firebase.FirebaseRepository
import com.google.gson.Gson
import com.miderex.core.model.Proxy
import com.miderex.lightsail.analysis.model.LogConfig
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ConnectConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.GsonProvider
import unnamed.HandlerProvider
import unnamed.SingleThreadExecutorProvider
import kotlinx.coroutines.GlobalScope
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext

/**
 * The object keeps a Context in a static field, which lint flags; the annotation turns that check
 * off here.
 */
@SuppressLint("StaticFieldLeak")
object AdStateStore {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so any member
     * that touches context depends on early setup.
     */
    lateinit var context: Context
    var loaded = false
    var initialized = false
    internal var cityServer: CityWithOneServerVo? = null
    internal var fallbackServer: CityWithOneServerVo? = null
    private var allServers: AllServers2? = null
    private var lastFetchTime: Long? = null
    /**
     * Holds isStale's first answer; once set, isStale returns it without looking at the clock
     * again.
     */
    private var shouldShowAd: Boolean? = null
    private var regionCode: String? = null
    private var adsSwitch: Boolean? = null
    @JvmField var proxy: Proxy? = null
    private var pingResults: HashMap<String, List<Int>>? = null
    private val gsonLazy = CoroutineUtils.provide(GsonProvider.PRIMARY as () -> Gson)
    private val scopeLazy = CoroutineUtils.provide(SingleThreadExecutorProvider.PRIMARY as () -> CoroutineDispatcher)
    val timerDispatcherLazy = CoroutineUtils.provide(HandlerThreadFactory.INSTANCE)
    val serialDispatcherLazy = CoroutineUtils.provide(HandlerProvider.BACKGROUND as () -> Handler)

    @JvmField val mainHandler = CoroutineUtils.provide(HandlerProvider.MAIN as () -> Handler)

    /**
     * lastUpdateTime, updateCount and remainingMillis belong to refreshCountdown; remainingMillis
     * at -1 means the countdown has not been loaded from storage yet.
     */
    private var lastUpdateTime = 0L
    private var updateCount = 0
    private var remainingMillis = -1L
    var dailyCountTime = -1L
    private var clickLevel = -1
    private var sessionStart = -1L
    /**
     * getCachedValue pairs these two queues by key: the Int queue gives the ping and the Long
     * queue the millisecond time it was recorded; the first entry with a matching key wins.
     */
    @JvmField val intCacheQueue = ConcurrentLinkedQueue<MutablePair<String, Int?>>()
    @JvmField val longCacheQueue = ConcurrentLinkedQueue<MutablePair<String, Long?>>()
    var localeCache = ""
    var operatorCache = ""
    private var adsCount = -1
    private var statusCode = -1
    var expireTime = -1L
    private var lastClickTime = -1L
    private var totalClicks = -1
    var cachedStatus: Int = -1
    private var flagCache: Boolean? = null
    /** True in the first session after install (set by WelcomeActivity); interstitials are skipped then. */
    @JvmField var enabled = false
    var logConfig: LogConfig? = null
    @JvmField var adsDisabled = false

    val gson: Gson
        get() = gsonLazy.value

    /**
     * The total is copied into a local so the launched save writes this call's value even if
     * another click lands first. The max event is logged on every call while the total is at or
     * above the limit, e.g. with a limit of 5, clicks 5 and 6 both log.
     */
    fun addClick(count: Int = 1) {
        this.totalClicks += count
        val clicks = this.totalClicks
        CoroutineUtils.launch(PreferencesKeys) { SaveClickCountCoroutine(clicks).run() }
        if (this.totalClicks >= getClickMax()) {
            AnalyticsLogger.logCount("ads_click_max")
        }
    }
    /**
     * Reads the three stored values in order straight from storage, bypassing the in-memory
     * fields.
     */
    suspend fun fetchCounters(): Triple<Int, Long, Int> {
        val total = PreferencesKeys.getIntegerOrDefaultPort()
        val time = PreferencesKeys.getLongOrUtc()
        val count = PreferencesKeys.getIntegerOrZeroThird()
        return Triple(total, time, count)
    }
    /**
     * A stored -1 is indistinguishable from "not loaded", so that value is read again on every
     * call.
     */
    suspend fun fetchStatus(): Int {
        if (cachedStatus != -1) return cachedStatus
        return PreferencesKeys.getIntegerOrMinusOneThird().also { cachedStatus = it }
    }
    suspend fun fetchProxy(): Proxy? {
        if (this.proxy != null) return this.proxy
        return PreferencesKeys.getProxy().also { this.proxy = it }
    }
    /**
     * True when no fetch was recorded (0) or the last one is more than ten minutes old, e.g. last
     * fetch 600 001 ms ago gives true, 600 000 ms gives false.
     */
    suspend fun isStale(): Boolean {
        if (shouldShowAd != null) return shouldShowAd!!
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        val needFetch = getLastFetchTime() == 0L || (getLastFetchTime() ?: 0) + 10 * 60_000L < now
        return needFetch.also { shouldShowAd = it }
    }
    suspend fun isCompliant(): Boolean {
        if (flagCache != null) return flagCache!!
        return PreferencesKeys.readBooleanDefaultFalse().also { flagCache = it }
    }
    /**
     * The field is set before the save is launched, so getAllServers returns the new list
     * immediately; lastFetchTime is refreshed in memory for isStale's age check.
     */
    fun setAllServers(allServers: AllServers2?) {
        this.allServers = allServers
        CoroutineUtils.launch(PreferencesKeys) { SaveAllServersCoroutine(allServers).run() }
        lastFetchTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
    }
    /**
     * Returning early on an equal value skips both the redundant write and a repeated
     * ads_click_max log.
     */
    fun setTotalClicks(value: Int) {
        if (value == totalClicks) return
        totalClicks = value
        CoroutineUtils.launch(PreferencesKeys) { SaveClickCountCoroutine(value).run() }
        if (totalClicks >= getClickMax()) {
            AnalyticsLogger.logCount("ads_click_max")
        }
    }
    /**
     * -1 is ignored and -2 reloads the stored code; only codes 1, 2 and 3 are persisted, any other
     * code changes memory only.
     */
    suspend fun setStatusCode(code: Int) {
        if (code == -1) return
        if (code == -2) {
            this.statusCode = PreferencesKeys.getIntegerOrTwo()
        } else {
            this.statusCode = code
            if (code == 1 || code == 2 || code == 3) {
                CoroutineUtils.launch(PreferencesKeys) { SetConnectStrategyCoroutine(code).run() }
            }
        }
    }
    fun applyCity(city: CityWithOneServerVo?) {
        // Immediate on the main thread, so a caller there reads the new city right after.
        CoroutineUtils.launch(GlobalScope, Dispatchers.Main.immediate) {
            SaveCurrentRealUserSelectedServer(city).invoke()
        }
    }
    /**
     * The field is replaced even by an empty map, but only a non-empty map is saved, so storage
     * keeps the previous list in that case.
     */
    fun setPingResults(map: HashMap<String, List<Int>>) {
        this.pingResults = map
        if (pingResults?.isNotEmpty() == true) {
            CoroutineUtils.launch(PreferencesKeys) { PreferencesKeys.saveLastMccList(map) }
        }
    }
    /**
     * Memory takes any level, while storage is written only for levels of 10 or less.
     */
    fun setClickLevel(level: Int) {
        if (level == clickLevel) return
        clickLevel = level
        if (clickLevel <= 10) {
            CoroutineUtils.launch(PreferencesKeys) { SaveGiveawayPremiumServersCountInADay2(level).invoke() }
        }
    }
    fun setLastClickTime(time: Long) {
        if (lastClickTime != time) {
            lastClickTime = time
            CoroutineUtils.launch(PreferencesKeys) { SaveClickExceedTime2(time).invoke() }
        }
    }
    /**
     * Writes on every call; refreshCountdown limits how often it calls this.
     */
    fun setRemainingMillis(time: Long) {
        remainingMillis = time
        CoroutineUtils.launch(PreferencesKeys) { PreferencesKeys.dataStore.edit(SavePremiumServerTimeAction(time, null).asBlock()) }
    }
    fun logSource(source: String?) {
        if (source == null) return
        CoroutineUtils.launch(PreferencesKeys) { PreferencesKeys.dataStore.edit(SaveUtmSourceAction(source, null).asBlock()) }
    }
    fun setAdsSwitch(value: Boolean) {
        adsSwitch = value
        CoroutineUtils.launch(PreferencesKeys) { SetEnableNotification2(value).invoke() }
    }
    /**
     * A missing publishCount or one differing from the stored value resets the show count to 0; a
     * match bumps the stored count, e.g. stored 7, publish 7, count 2 gives 3. The version and the
     * current UTC time are then saved in separate launches.
     */
    suspend fun refreshDaily(publishCount: Int?) {
        val stored = PreferencesKeys.getIntegerOrDefaultPort()
        if (publishCount == null || stored != publishCount) {
            CoroutineUtils.launch(PreferencesKeys) { SetUpgradeShowCount2(0).invoke() }
        } else {
            val current = PreferencesKeys.getIntegerOrZeroThird()
            CoroutineUtils.launch(PreferencesKeys) { SetUpgradeShowCount2(current + 1).invoke() }
        }
        CoroutineUtils.launch(PreferencesKeys) { SetUpgradeVersion(publishCount ?: 18558).invoke() }
        val time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        CoroutineUtils.launch(PreferencesKeys) { SetUpgradeLastShowTime2(time).invoke() }
    }
    suspend fun getAllServers(): AllServers2? {
        if (allServers != null) return allServers
        return PreferencesKeys.getAllServers2().also { allServers = it }
    }
    suspend fun getLastFetchTime(): Long? {
        if (lastFetchTime != null) return lastFetchTime
        return PreferencesKeys.getLongOrZero().also { lastFetchTime = it }
    }
    /**
     * A failed count read falls back to 3. lastClick is the end of the counting window, the start
     * of the next UTC day; the count restarts when now has passed it or it lies more than a day
     * ahead. Example: at 23:00 with lastClick at the coming midnight the gap is one hour and the
     * count stays; at 00:05 now exceeds lastClick, so the window moves to the next midnight and
     * the count becomes 0.
     */
    suspend fun getTotalClicks(): Int {
        if (this.totalClicks == -1) {
            totalClicks = try {
                PreferencesKeys.getIntegerOrZero()
            } catch (e: Exception) { 3 }
        }
        // Using the next day start on failure makes now earlier than lastClick and the gap at most
        // a day, so neither reset branch runs.
        val lastClick = try {
            getLastClickTime()
        } catch (e: Exception) {
            getNextDayStart()
        }
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        // Reset the daily counter once the stored day has passed or lies too far ahead
        if (now > lastClick) {
            setLastClickTime(getNextDayStart())
            setTotalClicks(0)
        } else if (lastClick - now > 24 * 60 * 60 * 1000L) {
            setLastClickTime(getNextDayStart())
            setTotalClicks(0)
        }
        return totalClicks
    }
    /**
     * Tries remoteConfig, then the localConfig entry, then a literal with every rate at 1.0, and
     * parses the first non-null one into the repository's cache. If parsing yields null the cache
     * stays empty, parsing repeats on the next call and a ConnectConfig with all rates 1f is
     * returned.
     */
    fun getConnectConfig(): ConnectConfig {
        val repo = FirebaseRepository.getInstance()
        if (repo.connectConfig == null) {
            val config = repo.remoteConfig?.b("connect_config") ?: repo.localConfig["connect_config"]
                ?: "{\"error_rate\": 1.0,\"drop_rate\": 1.0,\"tcp_fail_rate\": 1.0}"
            repo.connectConfig = gson.fromJson(config, ConnectConfigTypeToken().type) as ConnectConfig?
        }
        return repo.connectConfig ?: ConnectConfig(1f, 1f, 1f)
    }
    suspend fun getAdsCount(): Int {
        if (this.adsCount != -1) return this.adsCount
        return PreferencesKeys.getIntegerOrOne().also { adsCount = it }
    }
    /**
     * When the stored code is 1 or 2 and the repository's connectStrategy differs, the remote
     * value replaces it in memory only, e.g. stored 2, remote 1 gives 1; a stored 3 is always
     * kept.
     */
    suspend fun getStatusCode(): Int {
        if (statusCode != -1) return statusCode
        statusCode = PreferencesKeys.getIntegerOrTwo()
        val remoteCode = FirebaseRepository.getInstance().connectStrategy
        if (remoteCode != statusCode && (statusCode == 2 || statusCode == 1)) {
            statusCode = remoteCode
        }
        return statusCode
    }
    suspend fun getCity(): CityWithOneServerVo? {
        if (cityServer != null) return cityServer
        return PreferencesKeys.getCityWithOneServer().also { cityServer = it }
    }
    /**
     * Only strategy 3 has a fallback; it copies the city on first use and keeps that copy even if
     * the selected city changes later.
     */
    suspend fun getFallbackServer(): CityWithOneServerVo? {
        if (getStatusCode() != 3) return null
        if (fallbackServer == null) fallbackServer = getCity()
        return fallbackServer
    }
    suspend fun getAdsSwitch(): Boolean? {
        if (adsSwitch != null) return adsSwitch
        return PreferencesKeys.getNullableBooleanVariant().also { adsSwitch = it }
    }
    suspend fun getExpireTime(): Long {
        if (expireTime != -1L) return expireTime
        return PreferencesKeys.getInstallTime().also { expireTime = it }
    }
    suspend fun getPingResults(): HashMap<String, List<Int>>? {
        if (pingResults != null) return pingResults
        return PreferencesKeys.getPremiumServersMap().also { pingResults = it }
    }
    /**
     * Off the main thread the lookup is handed to GetLastPingAction on Main; on Main the queues
     * are read directly. A missing timestamp or one older than ten minutes yields -100; a fresh
     * timestamp without an Int yields -1. Example: a ping recorded eleven minutes ago gives -100.
     */
    suspend fun getCachedValue(key: String): Int {
        val isMain = Looper.getMainLooper().thread.id == Thread.currentThread().id
        if (!isMain) {
            return CoroutineUtils.withContext(Dispatchers.Main) {
                GetLastPingAction(key, null).asBlock<CoroutineScope, Int>().invoke(this)
            }
        }
        val intVal = intCacheQueue.find { it.first == key }?.second ?: -1
        val timeStamp = longCacheQueue.find { it.first == key }?.second ?: -1L
        // -100 marks a missing or outdated entry
        return if (timeStamp == -1L || System.currentTimeMillis() - timeStamp > 10 * 60_000) -100 else intVal
    }
    /** Records host's latest ping and its time for getCachedValue, on the main thread like the reads. */
    suspend fun setPing(host: String, ping: Int) {
        CoroutineUtils.withContext(Dispatchers.Main) {
            SetPingAction(host, ping, null).asBlock<CoroutineScope, Any?>().invoke(this)
        }
    }
    suspend fun getSessionStart(): Long {
        if (this.sessionStart != -1L) return this.sessionStart
        return PreferencesKeys.getLongOrNow().also { sessionStart = it }
    }
    suspend fun getClickLevel(): Int {
        if (this.clickLevel != -1) return this.clickLevel
        return PreferencesKeys.getIntegerOrZeroBackup().also { clickLevel = it }
    }
    /**
     * Not cached: config is consulted on each call, and a local value that does not parse as a
     * number falls through to 5.
     */
    fun getClickMax(): Int {
        val repo = FirebaseRepository.getInstance()
        return (repo.remoteConfig?.a("admob_click_max") ?: repo.localConfig["admob_click_max"]?.toLongOrNull() ?: 5).toInt()
    }
    /**
     * Same lookup order as getClickMax, with 10 as the last fallback.
     */
    fun getErrorMax(): Int {
        val repo = FirebaseRepository.getInstance()
        return (repo.remoteConfig?.a("admob_error_max") ?: repo.localConfig["admob_error_max"]?.toLongOrNull() ?: 10).toInt()
    }
    suspend fun getLastClickTime(): Long {
        if (lastClickTime != -1L) return lastClickTime
        return PreferencesKeys.getLongOrNowOrServerTime().also { lastClickTime = it }
    }
    suspend fun getDailyCountTime(): Long {
        if (dailyCountTime != -1L) return dailyCountTime
        return PreferencesKeys.getLongOrUtc().also { dailyCountTime = it }
    }
    /**
     * Subtracts the time since the previous tick and clamps to 0..5 hours; the first call loads
     * the stored value and sets lastUpdateTime to now, so its delta is 0. A clock moved backwards
     * gives a delta of 0. Example: 600 000 ms left and 30 000 ms elapsed leaves 570 000.
     */
    suspend fun refreshCountdown(): Long {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        if (remainingMillis == -1L) {
            remainingMillis = PreferencesKeys.getRemainingCacheTime()
            lastUpdateTime = now
        }
        val delta = maxOf(now - lastUpdateTime, 0L)
        remainingMillis = minOf(5 * 60 * 60 * 1000L, maxOf(remainingMillis - delta, 0L))
        updateCount++
        lastUpdateTime = now
        // Persist only every tenth tick or when the countdown has run out
        if (updateCount % 10 == 0 || remainingMillis == 0L) {
            setRemainingMillis(remainingMillis)
        }
        return remainingMillis
    }
    fun getScope() = scopeLazy.value
    // Callers that knew this store as MemoryDataProvider name its single-thread dispatcher singleDispatcher2.
    val singleDispatcher2: CoroutineDispatcher get() = getScope()
    /**
     * Uses the stored context and the package manager, so it needs context assigned.
     */
    fun firstInstallTime(): Long = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    /**
     * Adds one day, then clears every field, milliseconds included, and sets only the date, giving
     * 00:00:00.000 UTC of the following day for any time today.
     */
    fun getNextDayStart(): Long {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            add(Calendar.DAY_OF_MONTH, 1)
            val y = get(Calendar.YEAR)
            val m = get(Calendar.MONTH)
            val d = get(Calendar.DAY_OF_MONTH)
            clear()
            set(y, m, d, 0, 0, 0)
        }.time.time
    }
    /**
     * Cached for the process, so a locale change after the first call is not picked up.
     */
    fun getLocale(): String {
        if (TextUtils.isEmpty(localeCache)) {
            localeCache = Locale.getDefault().toString()
        }
        return localeCache
    }
    /**
     * The operator is taken from TelephonyManager only when DeviceInfo has none, with a fixed
     * fallback when still null. An empty operator string is kept as is, so the empty-cache check
     * repeats each call yet returns the same empty value.
     */
    fun getOperator(): String {
        if (TextUtils.isEmpty(operatorCache)) {
            if (DeviceInfo.networkOperator == null) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                DeviceInfo.networkOperator = tm.networkOperator
            }
            if (DeviceInfo.networkOperator == null) DeviceInfo.networkOperator = "100000"
            operatorCache = DeviceInfo.networkOperator ?: "100000"
        }
        return operatorCache
    }
    /**
     * Only a non-empty id is kept; null or empty is requested again next call, and null is
     * returned as an empty string.
     */
    suspend fun getRegion(): String {
        if (regionCode.isNullOrEmpty()) {
            regionCode = DeviceInfo.getDeviceId(context, true)
        }
        return regionCode.orEmpty()
    }

    // Names the connect flow and the home screen use for the members above (fetchCount: the
    // connect strategy, fetchTunnelAll: the notification switch, fetchBypassLan: smooth casting).
    suspend fun fetchCount(): Int = getStatusCode()
    suspend fun fetchTunnelAll(): Boolean? = getAdsSwitch()
    /**
     * Unlike the cached getters, this reads storage on every call.
     */
    suspend fun fetchBypassLan(): Boolean = PreferencesKeys.getBooleanOrFalseAlt()
    suspend fun isServersExpired(): Boolean = isStale()
    suspend fun getConnectedCity(): CityWithOneServerVo? = getCity()
    /** The stored connect count, as cached by getAdsCount. */
    var connectCount: Int
        get() = adsCount
        set(value) { adsCount = value }
    /**
     * Runs the save inside the caller's coroutine and waits for it, unlike the launch-based
     * setters.
     */
    suspend fun saveConnectCount(count: Int) = SetConnectCountCoroutine(count).run()
    /** The connection-log share of LogConfig (out of 10000) the upload probability is held against. */
    fun statusLimit(): Int = (logConfig ?: LogConfig()).connection
    /**
     * Depends on the in-memory countdown, so it is false until refreshCountdown has loaded a
     * positive value.
     */
    val isPremium: Boolean get() = remainingMillis > 0
    fun getRemainingMillis(): Long = remainingMillis
    val bannerDisabled: Boolean get() = adsDisabled
    /**
     * These four accessors all return the same single-thread dispatcher, so work sent through any
     * of them runs one task at a time on that thread.
     */
    fun dispatcher(): CoroutineDispatcher = getScope()
    fun backgroundDispatcher(): CoroutineDispatcher = getScope()
    fun backgroundContext(): CoroutineContext = getScope()
    fun getDispatcher(): CoroutineDispatcher = getScope()
    fun getAppContext(): Context = context
    /** The smooth-casting setting as last toggled in settings (stored by SetSmoothCastingAction2). */
    @JvmField var smoothCasting = false
    /** The side menu's badge on "Enter code", shown until the item is opened. */
    @JvmField var needShowEnterCodeBadge = true
}
