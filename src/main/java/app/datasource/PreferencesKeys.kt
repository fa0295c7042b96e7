/*
 * Keeps one DataStore of app preferences: it declares the typed keys, offers suspend getters that
 * each read one snapshot of the stored values and apply a fixed default, and offers save methods
 * that write in the background. Every read goes through prefsFlow, so a failed disk read gives
 * each getter its default instead of an error. Writes are launched on this object's own scope,
 * which runs them one at a time on a single thread and does not cancel them. Several getters
 * decode JSON strings with AdStateStore.gson and turn a missing or unreadable value into null.
 */
package app.datasource

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.reflect.TypeToken
import com.miderex.core.model.Proxy
import com.miderex.lightsail.AppApplication
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import java.io.IOException
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object PreferencesKeys : CoroutineScope {
    /**
     * Because the work runs on one worker thread and is NonCancellable, writes queued by launch
     * run in the order they were queued and are not cancelled. Callers are not suspended by them,
     * so a read made right after a save may still see the old value.
     */
    override val coroutineContext: CoroutineContext get() =
        singleThreadDispatcher + NonCancellable

    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Reading value creates the store on first access. prefsFlow reads it while the object is
     * being set up, so the store exists as soon as this object is first used.
     */
    internal val dataStoreHolder = lazy(PreferencesDataStoreProvider.INSTANCE)

    val dataStore get() = dataStoreHolder.value

    @JvmField
    val usedBeforeKey = booleanPreferencesKey("usedBefore")

    @JvmField
    val noAdsDialogKey = booleanPreferencesKey("no_ads_dialog")

    @JvmField
    val prefsFlow = dataStoreHolder.value.data.catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }

    suspend fun readBooleanDefaultFalse(): Boolean {
        // Returns false both when the key was never written and when a read error produced empty
        // preferences.
        return prefsFlow.first()[usedBeforeKey] ?: false
    }

    suspend fun readBooleanDefaultTrue(): Boolean {
        // Reads the same key as readBooleanDefaultFalse and differs only in the default used when
        // the key is absent.
        return prefsFlow.first()[usedBeforeKey] ?: true
    }

    fun saveChannel(channel: String) {
        // Returns before the write has finished; the stored channel becomes visible to readers
        // only after the launched edit completes.
        launch {
            dataStoreHolder.value.edit { it[channelKey] = channel }
        }
    }

    fun saveSubChannel(subChannel: String) {
        launch {
            dataStoreHolder.value.edit { it[subchannelKey] = subChannel }
        }
    }

    fun saveInstallReferrer(installReferrer: String) {
        launch {
            dataStoreHolder.value.edit { it[installReferrerKey] = installReferrer }
        }
    }

    @JvmField
    val isFirstInAppKey = booleanPreferencesKey("isFirstInApp")

    // 0 means true, 1 means false, anything else is unset
    suspend fun getNullableBooleanVariant(): Boolean? {
        // An IOException produces empty preferences here too, so a read failure gives null, the
        // same as an unset value.
        return when (prefsFlow.first()[enableNotificationKey]) {
            0 -> true
            1 -> false
            else -> null
        }
    }

    suspend fun checkAndMarkFirstRun(): Boolean {
        // Returns true when the key is absent and then queues a write of false. Later calls return
        // false once that write has landed, but calls made before then can also get true.
        val isFirstInApp = prefsFlow.first()[isFirstInAppKey] ?: true
        launch {
            dataStoreHolder.value.edit { it[isFirstInAppKey] = false }
        }
        return isFirstInApp
    }

    fun saveLanguage(language: String) {
        // The in-memory value is set at once, before the background write, so code reading
        // AppApplication.language sees the new language even if the write has not landed yet.
        AppApplication.language = language
        launch {
            dataStoreHolder.value.edit { it[currentLanguageKey] = language }
        }
    }

    @JvmField
    val isSmoothCastingKey = booleanPreferencesKey("isSmoothCasting")

    suspend fun getBooleanOrFalseAlt(): Boolean {
        return prefsFlow.first()[isSmoothCastingKey] ?: false
    }

    @JvmField
    val showCountKey = intPreferencesKey("showCount")

    suspend fun getIntegerOrZero(): Int {
        return prefsFlow.first()[clickCountTotalKey] ?: 0
    }

    @JvmField
    val connectCountKey = intPreferencesKey("ConnectCount")

    suspend fun getIntegerOrOne(): Int {
        return prefsFlow.first()[connectCountKey] ?: 1
    }

    @JvmField
    val upgradeVersionKey = intPreferencesKey("upgradeVersion")

    suspend fun getIntegerOrTwo(): Int {
        // Reads currentConnectStrategyKey and returns 2 when it is absent.
        return prefsFlow.first()[currentConnectStrategyKey] ?: 2
    }

    @JvmField
    val uuidKey = stringPreferencesKey("uuid")

    suspend fun getStringOrEmpty(): String {
        return prefsFlow.first()[uuidKey] ?: ""
    }

    @JvmField
    val channelKey = stringPreferencesKey("channel")

    @JvmField
    val subchannelKey = stringPreferencesKey("subchannel")

    @JvmField
    val allServers2Key = stringPreferencesKey("allServers2")

    @JvmField
    val lastMccListKey = stringPreferencesKey("LastMccList")

    @JvmField
    val installTimeKey = longPreferencesKey("installTime")

    suspend fun getLongOrZero(): Long {
        return prefsFlow.first()[cacheAllServersUpdateTime2Key] ?: 0L
    }

    // Falls back to a computed time and stores it when nothing is saved yet
    suspend fun getInstallTime(): Long {
        // The first call with nothing stored computes the value, returns it and saves it in the
        // background. Later calls return the saved value, so the result stays fixed after the
        // first call.
        val installTime = prefsFlow.first()[installTimeKey]
        if (installTime == null) {
            val firstInstallTime = AdStateStore.firstInstallTime()
            launch {
                dataStoreHolder.value.edit { it[installTimeKey] = firstInstallTime }
            }
            return firstInstallTime
        }
        return installTime
    }

    @JvmField
    val clickExceedTimeKey = longPreferencesKey("clickExceedTime")

    suspend fun getLongOrNowOrServerTime(): Long {
        return prefsFlow.first()[clickExceedTimeKey] ?: System.currentTimeMillis()
    }

    @JvmField
    val clickCountTotalKey = intPreferencesKey("ClickCountTotal")

    suspend fun getIntegerOrZeroAlt(): Int {
        return prefsFlow.first()[clickCountTotalKey] ?: 0
    }

    @JvmField
    val probabilityKey = intPreferencesKey("probability")

    suspend fun getIntegerOrZeroBackup(): Int {
        return prefsFlow.first()[giveawayPremiumServersTimeCountADayKey] ?: 0
    }

    @JvmField
    val lastAppVersionCodeKey = intPreferencesKey("lastAppVersionCode")

    suspend fun getIntegerOrMinusOne(): Int {
        return prefsFlow.first()[lastAppVersionCodeKey] ?: -1
    }

    @JvmField
    val boardPlatformKey = stringPreferencesKey("board_platform")

    suspend fun getBoardPlatform(): String? {
        return prefsFlow.first()[boardPlatformKey]
    }

    @JvmField
    val shareShortLinkKey = stringPreferencesKey("shareShortLink")

    @JvmField
    val rating5StartsBeforeKey = longPreferencesKey("rating5StartsBefore")

    @JvmField
    val premiumServerTimeKey = longPreferencesKey("premiumServerTime")

    @JvmField
    val upgradeLastShowTimeKey = longPreferencesKey("upgradeLastShowTime")

    @JvmField
    val installReferrerKey = stringPreferencesKey("installReferrer")

    @JvmField
    val lastInvitationCountKey = intPreferencesKey("lastInvitationCount")

    // A stored -1 also means "now"
    suspend fun getTimeMillisOrNow(): Long {
        // The UTC calendar does not change the result: Date.time is epoch milliseconds, the same
        // scale as System.currentTimeMillis.
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        val time = prefsFlow.first()[lastPressedLuckySpinTimeKey] ?: now
        // Both the missing case and the -1 case give the current time. The -1 case takes a second
        // reading, which can be slightly later than now.
        return if (time == -1L) Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time else time
    }

    @JvmField
    val lastPremiumServerUpdateKey = longPreferencesKey("lastPremiumServerUpdate")

    @JvmField
    val latestNotificationIdKey = intPreferencesKey("LatestNotificationId")

    @JvmField
    val enableNotificationKey = intPreferencesKey("enableNotification")

    @JvmField
    val currentConnectStrategyKey = intPreferencesKey("currentConnectStrategy")

    @JvmField
    val lastPressedLuckySpinTimeKey = longPreferencesKey("LastPressedLuckySpinTime")

    @JvmField
    val currentLanguageKey = stringPreferencesKey("CurrentLanguage")

    @JvmField
    val cacheAllServersUpdateTime2Key = longPreferencesKey("cacheAllServersUpdateTime2")

    @JvmField
    val nextGiveawayPremiumServersTimeKey = longPreferencesKey("NextGiveawayPremiumServersTime")

    @JvmField
    val giveawayPremiumServersTimeCountADayKey = intPreferencesKey("GiveawayPremiumServersTimeCountADay")

    @JvmField
    val userSelectProxyKey = stringPreferencesKey("UserSelectProxy")

    @JvmField
    val userSelectServer2Key = stringPreferencesKey("UserSelectServer2")

    // Expired when never stored or stored more than 7 days ago
    suspend fun isCacheExpired(): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
        // Absence is mapped to -1 so that a single check covers both never-stored and the -1
        // marker.
        val lastCacheTimeLong = prefsFlow.first()[rating5StartsBeforeKey] ?: -1L
        // 604800000 ms is 7 × 24 × 3600 × 1000. For example, a value stored at T is still fresh at
        // T + 604800000 and counts as expired one millisecond later.
        return lastCacheTimeLong == -1L || lastCacheTimeLong + 604800000 < now
    }

    suspend fun getIntegerOrMinusOneAlt(): Int {
        return prefsFlow.first()[latestNotificationIdKey] ?: -1
    }

    suspend fun getPremiumServersMap(): HashMap<String, List<Int>>? {
        val mccListJson = prefsFlow.first()[lastMccListKey]

        if (mccListJson != null) {
            try {
                // A missing key or JSON that cannot be parsed both give null, so callers cannot
                // tell the two cases apart.
                return AdStateStore.gson.fromJson(mccListJson, object : TypeToken<HashMap<String, MutableList<Int>>>() {}.type)
            } catch (e: Exception) {
                // ignored
            }
        }
        return null
    }

    suspend fun getAllServers2(): AllServers2? {
        val allServers2Json = prefsFlow.first()[allServers2Key]

        if (allServers2Json != null) {
            try {
                // Decodes the stored JSON into AllServers2; any exception from parsing is
                // swallowed and leads to the null below.
                return AdStateStore.gson.fromJson(allServers2Json, object : TypeToken<AllServers2>() {}.type)
            } catch (e: Exception) {
                // ignored
            }
        }
        return null
    }

    suspend fun getCityWithOneServer(): CityWithOneServerVo? {
        val cityWithOneServerJson = prefsFlow.first()[userSelectServer2Key]

        if (cityWithOneServerJson != null) {
            try {
                // Reads userSelectServer2Key. The result is null when the key is unset or when the
                // JSON does not parse.
                return AdStateStore.gson.fromJson(cityWithOneServerJson, object : TypeToken<CityWithOneServerVo>() {}.type)
            } catch (e: Exception) {
                // ignored
            }
        }
        return null
    }

    suspend fun getLongOrNow(): Long {
        return prefsFlow.first()[premiumServerTimeKey] ?: System.currentTimeMillis()
    }

    // Remaining validity, capped at 5 hours
    suspend fun getRemainingCacheTime(): Long {
        // When no update time is stored, the current time is used, so the elapsed time is 0 and
        // the full stored validity counts.
        val lastCacheTime = prefsFlow.first()[lastPremiumServerUpdateKey] ?: System.currentTimeMillis()
        val timeElapsedSinceLastCache = System.currentTimeMillis() - lastCacheTime // 距离上次缓存过去的时间
        // The elapsed time is clamped at 0, so a last-update time in the future cannot add
        // validity. Example: a stored validity of 3,600,000 with an update 1,000 ms ago gives
        // 3,599,000.
        val cacheValidityRemained = (prefsFlow.first()[premiumServerTimeKey] ?: 0L) - max(timeElapsedSinceLastCache, 0L)
        // The result always falls within 0 to 18000000 ms. A stored validity of 20,000,000 with no
        // elapsed time returns 18000000, and an elapsed time longer than the stored validity
        // returns 0.
        return min(18000000L, max(cacheValidityRemained, 0L))
    }

    suspend fun getProxy(): Proxy? {
        val userSelectProxyJson = prefsFlow.first()[userSelectProxyKey]

        if (userSelectProxyJson != null) {
            try {
                // Decodes the stored JSON into Proxy. Parse failures are dropped, so callers get
                // null exactly as when nothing was saved.
                return AdStateStore.gson.fromJson(userSelectProxyJson, object : TypeToken<Proxy>() {}.type)
            } catch (e: Exception) {
                // ignored
            }
        }
        return null
    }

    suspend fun getLongOrUtc(): Long {
        // When no time is stored, the default is the current epoch milliseconds.
        return prefsFlow.first()[nextGiveawayPremiumServersTimeKey] ?: Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
    }

    suspend fun getIntegerOrZeroThird(): Int {
        return prefsFlow.first()[showCountKey] ?: 0
    }

    suspend fun getIntegerOrDefaultPort(): Int {
        // Reads upgradeVersionKey and falls back to 18558 when the key is absent.
        return prefsFlow.first()[upgradeVersionKey] ?: 18558
    }

    suspend fun getIntegerOrMinusOneThird(): Int {
        // Reads probabilityKey, with -1 when nothing has been stored.
        return prefsFlow.first()[probabilityKey] ?: -1
    }

    @JvmField
    val installReferrerUtmSourceKey = stringPreferencesKey("installReferrer_utm_source")

}
