/*
 * Provides one shared holder for app settings and analytics. A setting comes from Firebase Remote
 * Config when a handle can be obtained, otherwise from the in-memory localConfig map, and last
 * from a hard-coded default. The Remote Config and Analytics handles are created lazily, and a
 * failure counter stops retrying them after six exceptions. The base URL and the server list are
 * memoised in fields, so the first successful read lasts as long as the singleton does. Callers
 * reach the single object through the companion's getInstance.
 */
package app.remote.firebase

import android.os.Bundle
import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import app.vpn.service.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.ConnectConfig
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.HashMap

/**
 * The private constructor leaves the companion's getInstance as the only way to create an
 * instance.
 */
class FirebaseRepository private constructor() {
    /**
     * Counts exceptions from FirebaseAnalytics.getInstance; once it passes 5, instance stops
     * trying and keeps returning null.
     */
    private var analyticsErrors = 0
    /**
     * Fallback strings keyed like Remote Config keys. Because getString on an existing handle
     * yields a non-null String, this map is read only when remoteConfig is null.
     */
    var localConfig: HashMap<String, String> = HashMap()
    /**
     * Returns the same map object as localConfig, so edits through either name affect both.
     */
    val defaultValues: HashMap<String, String>
        get() = localConfig
    private var analytics: FirebaseAnalytics? = null
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Counts failures of FirebaseRemoteConfig.getInstance under the same cap of six attempts as
     * analyticsErrors.
     */
    private var remoteConfigErrors = 0
    /**
     * Filled by getAllServers; a null result is stored as well, so a later call tries both sources
     * again.
     */
    private var allServers: AllServers2? = null
    var connectConfig: ConnectConfig? = null
    /**
     * Memo for baseUrl; it is filled on first read and never refreshed.
     */
    private var cachedBaseUrl: String? = null
    @JvmField
    var logUrl: String? = null
    @JvmField
    var feedbackUrl: String? = null
    @JvmField
    var baseImgUrl: String? = null
    /**
     * A remote handle always wins; otherwise the local string goes through toLongOrNull, so "abc"
     * or a missing key falls to 3000.
     */
    val admobErrorDelay: Long
        get() = remoteConfig?.getLong("admob_error_delay")
                ?: localConfig["admob_error_delay"]?.toLongOrNull() ?: 3000
    /** The game lobby page GameLobbyActivity opens (Remote Config game_lobby_url). */
    val gameLobbyUrl: String
        get() = remoteConfig?.getString("game_lobby_url") ?: localConfig["game_lobby_url"] ?: ""
    /**
     * Parses the ban_location value with Gson as a JSON array of strings, for example ["a","b"].
     */
    val banLocations: List<String>
        get() = AdStateStore.gson.fromJson<List<String>>(
            remoteConfig?.getString("ban_location") ?: localConfig["ban_location"] ?: "",
            object : TypeToken<List<String>>() {}.type
        )
    /**
     * Parses the ban_operator value as a JSON array of integers, for example [1,2].
     */
    val banOperators: List<Int>
        get() = AdStateStore.gson.fromJson<List<Int>>(
            remoteConfig?.getString("ban_operator") ?: localConfig["ban_operator"] ?: "",
            object : TypeToken<List<Int>>() {}.type
        )
    val baseUrl: String
        get() {
            // Only the first read resolves the URL, so later Remote Config activations do not
            // change it.
            if (cachedBaseUrl == null) {
                // Spaces are stripped from the remote value only, not from the localConfig entry.
                cachedBaseUrl = remoteConfig?.getString("base_url")?.replace(" ", "") ?: localConfig["base_url"]
                // A value that OkHttp cannot parse as an HTTP or HTTPS URL, such as "not a url",
                // is replaced by the built-in default.
                if (cachedBaseUrl == null || cachedBaseUrl!!.toHttpUrlOrNull() == null) {
                    cachedBaseUrl = "https://api.vpn-service.example/v1/app/"
                }
            }
            return cachedBaseUrl!!
        }
    /**
     * With a remote handle, its long value is truncated to Int. Without one, localConfig "1" gives
     * 1. With neither source, the result is 2.
     */
    val connectStrategy: Int
        get() {
            val fromRemote = remoteConfig?.getLong("connect_strategy")?.toInt()
            return fromRemote ?: localConfig["connect_strategy"]?.toInt()
            ?: 2
        }

    val remoteConfig: FirebaseRemoteConfig?
        get() {
            // Once six exceptions have been counted, getInstance is no longer called, and every
            // getter that reads remoteConfig switches to localConfig for good.
            if (firebaseRemoteConfig == null) {
                if (remoteConfigErrors <= 5) {
                    try {
                        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                    } catch (e: Exception) {
                        remoteConfigErrors++
                        firebaseRemoteConfig = null
                    }

                } else
                    firebaseRemoteConfig = null
            }
            return firebaseRemoteConfig
        }

    /**
     * A campaign analytics.
     * @param source The advertiser, e.g. Google AdWords.[FirebaseAnalytics.Param.SOURCE]
     * @param medium The medium, e.g. PPC.[FirebaseAnalytics.Param.MEDIUM]
     * @param campaign  The name of a specific ad campaign.[FirebaseAnalytics.Param.CAMPAIGN]
     */
    fun logCampaignDetails(source: String, medium: String, campaign: String) {
        // When no Analytics handle can be obtained, the campaign event is dropped without any
        // error.
        val analytics = instance
        if (analytics != null) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SOURCE, source)
            params.putString(FirebaseAnalytics.Param.MEDIUM, medium)
            params.putString(FirebaseAnalytics.Param.CAMPAIGN, campaign)
            analytics.logEvent("campaign_details", params)
        }
    }

    /**
     * Stored ping results from AdStateStore take precedence. The priority_cities_of_operator JSON
     * is parsed only when nothing is stored.
     */
    suspend fun getPriorityCitiesOfOperator(): HashMap<String, List<Int>> {
        var priorityCities = AdStateStore.getPingResults() as HashMap<String, List<Int>>?

        if (priorityCities == null) {
            priorityCities = AdStateStore.gson.fromJson<HashMap<String, List<Int>>>(
                remoteConfig?.getString("priority_cities_of_operator") ?: localConfig["priority_cities_of_operator"] ?: "",
                object : TypeToken<HashMap<String, List<Int>>>() {}.type
            )
        }

        return priorityCities!!
    }

    /**
     * Renamed on the JVM to analyticsInstance; Java callers can also use getAnalytics.
     */
    @get:JvmName("analyticsInstance")
    val instance: FirebaseAnalytics?
        get() {
            // Creating the handle requires BaseApplication.appContext to be set; a null context
            // throws and counts as one of the failures.
            if (analytics == null) {
                if (analyticsErrors <= 5)
                    try {
                        analytics = FirebaseAnalytics.getInstance(BaseApplication.appContext!!)
                    } catch (e: Exception) {
                        analyticsErrors++
                        analytics = null
                    }

                else
                    analytics = null
            }

            return analytics
        }

    /**
     * After a non-null parse, the cached servers are returned with no further decoding.
     */
    suspend fun getAllServers(): AllServers2? {
        if (allServers != null)
            return allServers

        // First try the remote config value, then fall back to the bundled local one
        var servers = withContext(NonCancellable) {
            try {
                val serversString = remoteConfig?.getString("all_servers")?.replace(" ", "")
                // decodeAsync gives a deferred result that is awaited here, and its text is then
                // parsed into AllServers2 with Gson.
                val json = AppInfoProvider.decodeAsync(AdStateStore.context, serversString?.trim(), null).await()
                AdStateStore.gson.fromJson<AllServers2>(json?.trim(), object : TypeToken<AllServers2>() {}.type)
            } catch (e: Exception) {
                null
            }
        }

        // The local value is used when the remote handle is absent, decoding throws, or parsing
        // yields null.
        if (servers == null)
            servers = withContext(NonCancellable) {
                try {
                    val serversString = localConfig["all_servers"]
                    val json = AppInfoProvider.decodeAsync(AdStateStore.context, serversString?.trim(), null).await()
                    AdStateStore.gson.fromJson<AllServers2>(json?.trim(), object : TypeToken<AllServers2>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }

        // The result is cached even when null, which lets the next call retry both sources.
        allServers = servers
        return allServers
    }

    /**
     * Returns the same lazily created handle as instance.
     */
    fun getAnalytics(): FirebaseAnalytics? = instance

    fun setUserProperty(key: String, value: String?) {
        val analytics = instance
        if (analytics != null) {
            analytics!!.setUserProperty(key, value)
        }
    }

    /** A config value: the remote one with spaces removed, else the default. */
    fun getConfig(key: String): String? = remoteConfig?.getString(key)?.replace(" ", "") ?: localConfig[key]

    /** The config's MCC -> priority city ids map alone (no stored results); empty when unset. */
    val priorityCities: HashMap<String, List<Int>>
        get() = AdStateStore.gson.fromJson(getConfig("priority_cities_of_operator") ?: "",
            object : TypeToken<HashMap<String, List<Int>>>() {}.type) ?: HashMap()

    /**
     * The JVM name avoids a clash with the getBaseUrl accessor generated for the baseUrl property.
     */
    @JvmName("baseUrlOf") fun getBaseUrl(): String = baseUrl

    /**
     * Another name for getPriorityCitiesOfOperator, with identical precedence.
     */
    suspend fun getDef2City(): HashMap<String, List<Int>> = getPriorityCitiesOfOperator()

    companion object {
        @JvmField
        val TAG = FirebaseRepository::class.java.simpleName
        @JvmField
        var INSTANCE: FirebaseRepository? = null
        // This field is always null.
        @JvmField
        val NONE: FirebaseRepository? = null

        // Another name for getInstance, returning the singleton itself rather than a single
        // setting.
        @JvmStatic
        fun getConfig(): FirebaseRepository = getInstance()

        // True only after getInstance has run at least once.
        fun hasInstance(): Boolean = INSTANCE != null

        @JvmStatic
        fun getInstance(): FirebaseRepository {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, keeps two racing threads from both constructing one.
            if (INSTANCE == null) {
                synchronized(FirebaseRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = FirebaseRepository()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
