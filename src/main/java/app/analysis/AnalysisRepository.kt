/*
 * Collects the app's analytics and diagnostics events and turns each one into background work.
 * Most calls queue a Deferred on the shared jobs queue, and that Deferred writes a LogEntity row
 * or runs a log task; the Firebase-style events instead launch on MemoryDataProvider's
 * singleDispatcher2 and are not queued. The shared instance comes from getInstance, and building
 * any instance also starts AnalysisSyncJob with the controller, which gives it the module's view
 * of jobs, the database, the upload call and encryptUrlSafe. Three builder properties each hand
 * out one live builder, whose end action queues the finished row and clears the field.
 * shouldUpload decides, per row type, whether this install reports that type.
 */
package app.analysis

import android.annotation.SuppressLint
import android.text.TextUtils
import app.analytics.api.LogApi
import app.traffic.log.api.LogUploadApi
import app.analytics.builder.ConnOverviewBuilder
import app.analytics.builder.DisConnectBuilder as DisConnectionBuilder
import app.traffic.log.model.LogSingleConnectionBuilder
import app.analytics.builder.TrafficLogHolder
import app.db.entity.LogEntity
import app.datasource.AdStateStore as MemoryDataProvider
import app.network.NetworkRepository
import app.vpn.service.BaseVpnService
import unnamed.ActionRunner
import app.vpn.share.AppInfo
import com.androidyuan.aesjni.AESEncrypt
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.RealTimeTrafficLog
import com.miderex.lightsail.datasource.db.AppDatabase
import app.vpn.service.BaseApplication
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.random.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.ads.asBlock
import kotlin.jvm.internal.DefaultConstructorMarker
import com.miderex.lightsail.analysis.model.LogConfig

/**
 * The primary constructor takes the upload API directly, so code can supply its own LogUploadApi;
 * the public constructors wrap a LogApi in LogApiUploader first.
 */
class SessionController private constructor(private val dataSource : LogUploadApi, private val preferences : NetworkRepository) {

    /** The form the Java callers use: built from the LogApi service; the marker is unused. */
    constructor(api: LogApi, preferences: NetworkRepository, marker: DefaultConstructorMarker?) : this(LogApiUploader(api), preferences)

    /**
     * Delegates with a null marker, so both public forms end in the same LogApiUploader-wrapped
     * instance.
     */
    constructor(api: LogApi, preferences: NetworkRepository) : this(api, preferences, null)

    var pendingCount : Int = 0

    /**
     * Reading this property never yields null. An inactive builder is dropped and replaced, and a
     * cleared field is rebuilt, so every reader in a stretch of activity shares the same builder
     * until its end action runs.
     */
    var singleConnectTask : LogSingleConnectionBuilder? = null
        get() {
            // drop a task that is no longer active
            if (field != null && !field!!.active) {
                field = null
            }
            if (field == null) { // only keep one task
                // The builder gets logSingleConnect as its end action and calls it with a String
                // when its row is complete.
                field = LogSingleConnectionBuilder(this::logSingleConnect)
            }
            return field
        }
        private set

    /**
     * Its end action is startLog, which queues logDisconnect, not a connect row.
     */
    var connectTask : DisConnectionBuilder? = null
        get() {
            // drop a task that is no longer active
            if (field != null && !field!!.active) {
                field = null
            }
            if (field == null) { // only keep one task
                field = DisConnectionBuilder(this::startLog)
            }
            return field
        }
        private set

    /**
     * Its end action is launchRetry, which queues a connection-overview row built from the string
     * it is given.
     */
    var retryTask : ConnOverviewBuilder? = null
        get() {
            if (field != null && !field!!.active) {
                field = null // if current task cancel, then recreate
            }
            if (field == null) { // only keep one task
                field = ConnOverviewBuilder(this::launchRetry)
            }
            return field
        }
        private set

    /**
     * Kept until its end action (ActionRunner kind 6) clears it, so proxyAll reflects the proxy
     * mode only at the moment of creation.
     */
    var trafficTask : TrafficLogHolder?
        get() {
            if (rateLimiter == null) { // only keep one task
                @Suppress("UNCHECKED_CAST")
                rateLimiter = TrafficLogHolder(ActionRunner(6, this@SessionController) as () -> Unit)
                // proxyAll is set once, when the holder is created: 1 if
                // BaseVpnService.globalProxyMode is on at that moment, otherwise 0. Toggling the
                // mode later does not touch an existing holder.
                rateLimiter?.let { it.trafficLog.proxyAll = if (BaseVpnService.globalProxyMode) 1 else 0 }
            }
            return rateLimiter
        }
        /**
         * Writes through to rateLimiter, which is the only storage behind trafficTask.
         */
        private set(value) { rateLimiter = value }

    /** The Java callers' names for the same holder: ActionRunner(6) clears the field. */
    @JvmField var rateLimiter : TrafficLogHolder? = null

    /**
     * Returns the holder through trafficTask, so calling it creates one if rateLimiter is null.
     */
    fun getRateLimiter(): TrafficLogHolder? = trafficTask

    /**
     * The overview task's block is run with the async coroutine's own scope. Its Deferred goes
     * onto jobs before the builder is dropped.
     */
    private fun launchRetry(profileName: String) {
        jobs.add(GlobalScope.async { LogConnectionOverviewDeferred(this@SessionController, profileName, null).asBlock<CoroutineScope, Unit>()(this) })
        // Setting null does not build anything now; the getter creates the replacement lazily on
        // the next read of retryTask.
        retryTask = null // the next access creates a new task
    }

    /**
     * Queues logDisconnect for the finished builder's string. It then clears connectTask so the
     * ended builder is never handed out again.
     */
    private fun startLog(profileName: String) {
        jobs.add(GlobalScope.async { app.analysis.logDisconnect(this@SessionController, profileName) })
        connectTask = null // the next access creates a new task
    }

    /**
     * Same pattern for the single-connection row: queue first, then clear singleConnectTask.
     */
    private fun logSingleConnect(profileName: String) {
        jobs.add(GlobalScope.async { app.analysis.logSingleConnect(this@SessionController, profileName) })
        singleConnectTask = null // the next access creates a new task
    }

    private var active : Boolean = true

    /**
     * Fire-and-forget on singleDispatcher2; the launched job is not added to jobs.
     */
    fun flushLogs() {
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            FirebaseLogGameLobbyClick()
        }
    }

    /**
     * AppDatabase.instance is read on first access only, and every later access reuses that
     * reference.
     */
    internal val database : AppDatabase by lazy {
        AppDatabase.instance
    }

    /**
     * A lock-free queue, so async producers on any thread can append; it is exposed internally,
     * also as pending, for the module's other log code.
     */
    internal val jobs = ConcurrentLinkedQueue<Deferred<Unit>>()

    /**
     * Seven values, 2^0 through 2^6, exposed to the module as powerBase.
     */
    private val powersOfTwo = arrayListOf<Int>(1, 2, 4, 8, 16, 32, 64)

    /**
     * Declared after jobs, database and powersOfTwo, so those are initialized before the sync job
     * starts. It runs on Dispatchers.IO with NonCancellable in its context, and it runs for every
     * construction, including the unsynchronized getInstance overload.
     */
    init {
        GlobalScope.launch(Dispatchers.IO + NonCancellable) {
            AnalysisSyncJob(this@SessionController).run()
        }
    }

    /**
     * A null host list returns before anything is queued.
     */
    fun logWithTimestamp(accessHosts: String?) {
        accessHosts ?: return
        // Taken on the caller's thread, so the row carries the call time rather than the time the
        // coroutine later runs.
        val time = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        jobs.add(GlobalScope.async {
            LogAccessHostsJob(this@SessionController, time, accessHosts)
        })
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance : SessionController? = null

        /** The shared controller, built from the LogApi service on first use. */
        @JvmStatic
        fun getInstance(): SessionController = instance ?: synchronized(SessionController::class.java) {
            // Checked again under the class lock, so two threads that both saw null still build
            // only one controller and one sync loop.
            instance ?: SessionController(app.datasource.ServiceLocator.create(LogApi::class.java), NetworkRepository.getInstance()).also { instance = it }
        }

        /** Makes sure the shared controller (and its upload loop) exists. */
        @JvmStatic
        fun prepare() { getInstance() }

        /** The check-connection Firebase event (FirebaseLogCheckConnection). */
        @JvmStatic
        suspend fun sendVpnStatusLog(network: Boolean, available: Boolean, qos: com.miderex.core.model.ProxyQos?, targetCounts: List<Int>, source: Int, success: Boolean) {
            // Passes GlobalScope as the scope for the event's block.
            FirebaseLogCheckConnection(network, available, qos, targetCounts, source, success, null).asBlock<CoroutineScope, Unit>()(GlobalScope)
        }

        /**
         * Replaces or clears the shared controller. After a null, the next getInstance builds a
         * new controller, and with it a new AnalysisSyncJob.
         */
        @JvmStatic
        fun setInstance(controller: SessionController?) {
            instance = controller
        }

        @JvmStatic
        fun getDatabase(controller: SessionController): AppDatabase = controller.database

        /**
         * This and the next three static forms all produce the same JSON through the instance's
         * toJson.
         */
        @JvmStatic
        fun toJson(controller: SessionController, map: HashMap<String, Any>?): String = controller.toJson(map)

        @JvmStatic
        fun encodeParams(controller: SessionController, map: HashMap<String, Any>?): String = controller.toJson(map)

        @JvmStatic
        fun buildParams(controller: SessionController, map: HashMap<String, Any>?): String = controller.toJson(map)

        @JvmStatic
        fun buildJson(controller: SessionController, map: HashMap<String, Any>?): String = controller.toJson(map)

        /**
         * Set to "SessionController" by the companion's init block.
         */
        lateinit var tag: String

        init {
            tag = SessionController::class.java.simpleName
        }

        // The Java continuations' static forms of the repository's suspending calls.
        @JvmStatic
        suspend fun apiUploadLog(repository: SessionController, url: String?, time: Long, block: String?): Boolean =
            repository.upload(url, time, block ?: "")

        /**
         * Returns the URL-safe AES string from encryptUrlSafe.
         */
        @JvmStatic
        suspend fun encodeLog(repository: SessionController, content: String?): String = repository.encryptUrlSafe(content)

        /** One connOverview row, queued like the builder's end action queues it. */
        @JvmStatic
        suspend fun logConnectionOverview(repository: SessionController, overview: String) {
            repository.jobs.add(GlobalScope.async { LogConnectionOverviewDeferred(repository, overview, null).asBlock<CoroutineScope, Unit>()(this) })
        }

        /**
         * Runs logDisconnect directly in the caller's coroutine. Unlike startLog, it is not queued
         * on jobs.
         */
        @JvmStatic
        suspend fun logDisconnect(repository: SessionController, connectionId: String) = app.analysis.logDisconnect(repository, connectionId)

        /**
         * Runs directly in the caller's coroutine, without going through jobs.
         */
        @JvmStatic
        suspend fun logSingleConnect(repository: SessionController, connectionId: String) = app.analysis.logSingleConnect(repository, connectionId)

        /** One singleConnection row per entry (SingleConnectDeferredLambda). */
        @JvmStatic
        suspend fun logSingleConnect(repository: SessionController, logs: List<String>) {
            // Each entry gets its own Deferred, and an empty list queues nothing.
            logs.forEach { repository.jobs.add(GlobalScope.async { SingleConnectDeferredLambda(repository, it, null).asBlock<CoroutineScope, Unit>()(this) }) }
        }

        /**
         * An existing instance is returned as is and the arguments are ignored. A new controller
         * is built only when instance is null.
         */
        fun getInstance(dataSource : LogUploadApi, preferences : NetworkRepository): SessionController {
            return instance ?: SessionController(dataSource, preferences).also { instance = it }
        }
    }

    fun logMessage(message: String?) {
        // Returns for both null and "" messages.
        if (TextUtils.isEmpty(message)) return
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            GameLobbySuccessLogger(message)()
        }

    }

    /**
     * Sends the upload through dataSource and reports whether it went through. The result is true
     * only for a non-null, successful response. Any Exception gives false, and that includes the
     * CancellationException thrown when the calling coroutine is cancelled.
     */
    suspend fun isTrafficAllowed(apiKey : String, upload : Long, download : String): Boolean {
        return try {
            dataSource.upload(apiKey, upload, download).let {
                return@let it?.isSuccessful == true
            }
        } catch (e : Exception){
            return false
        }
    }

    fun logMap(map: HashMap<String, Any>?) {
        // A null map queues nothing.
        map ?: return
        jobs.add(GlobalScope.async {
            app.analysis.logGlobalProxyList(this@SessionController, map)
        })
    }

    fun toJson(map: HashMap<String,Any>?): String {
        // Serializes through MapTypeToken's HashMap<String, Any> type. A null map becomes the JSON
        // text null.
        return MemoryDataProvider.gson.toJson(map, MapTypeToken().type)
    }

    fun logConnectState(online: Boolean, doze: Boolean) {
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            InvitationShowLogger(online, doze)()
        }
    }

    fun logEvent(appInfo: AppInfo?) {
        // Returns without logging when no app info is given.
        if (appInfo == null) return
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            ShareWhatLogger(appInfo)()
        }
    }

    fun logTrafficRegion(mode: Int, traffic: Long, time: Int, region: String) {
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            // LoadingAdsLogger takes region second, so the arguments are reordered here: mode,
            // region, traffic, time.
            LoadingAdsLogger(mode, region, traffic, time)()
        }
    }

    fun logCount(mode: Int, count: Int, profileName: String?) {
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            ShowAdsLogger(mode, count, profileName)()
        }
    }

    fun logUpgrade(version: Int, state: Int, free: Boolean, apk: Boolean) {
        // Writes one "upgrade" row. For example, logUpgrade(120, 2, true, false) stores v=120,
        // s=2, f=1, a=0. The key order in the JSON follows the HashMap, not the order written
        // here.
        jobs.add(GlobalScope.async {
            database.logDao().addLog(
                LogEntity(
                    "upgrade",
                    toJson(
                        hashMapOf(
                            "v" to version,
                            "s" to state,
                            "f" to if (free) 1 else 0,
                            "a" to if (apk) 1 else 0
                        )
                    )
                )
            )
        })
    }

    fun logPayload(data : HashMap<String, Any>?) {
        // A null map queues nothing.
        data ?: return
        jobs.add(GlobalScope.async {
            LogAllAppsTask(this@SessionController, data, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    fun logState(enable: Boolean, limit: Int) {
        jobs.add(GlobalScope.async {
            app.analysis.logGlobalProxyChange(this@SessionController, enable, limit)
        })
    }

    fun logRealTimeTraffic(
        traffic: Traffic?,
        trafficLog: RealTimeTrafficLog?,
        timeOfOneSec: Long,
        currentIndex: Int
    ) {
        // logRealtimeTraffic takes trafficLog first and traffic last, so the argument order here
        // differs from this method's own.
        jobs.add(GlobalScope.async {
            app.analysis.logRealtimeTraffic(this@SessionController, trafficLog,
                    timeOfOneSec, currentIndex, traffic)
        })
    }

    fun logConnect(
        appName: String,
        packageName: String,
        active: Boolean,
        darkTheme: Boolean,
        scan: Boolean
    ) {
        jobs.add(GlobalScope.async {
            app.analysis.logQuickLaunch(this@SessionController, appName, packageName, active, darkTheme, scan)
        })
    }

    fun logError(api: String, accelerate: Boolean, throwable: Any?, time: Long) {
        // The code is chosen by type. UnknownHostException gives 1, and SocketTimeoutException or
        // TimeoutCancellationException gives 2. Any other Exception gives 3, and so does null,
        // because null enters the Exception branch but matches none of its cases. A non-null value
        // that is not an Exception, such as an Error or a response object, gives 0.
        val errorCode : Int = when (throwable) {
            null, is Exception -> when (throwable) {
                is UnknownHostException -> 1
                is SocketTimeoutException,
                is TimeoutCancellationException -> 2
                else -> 3
            }
            else -> 0
        }
        if (errorCode == 0) // successful calls are only sampled
            // nextInt(100) yields 0..99, and values 31..99 return early. So only 31 of 100 calls
            // with code 0 get queued, about 31 percent.
            if (Random.nextInt(100) > 30) {
                return
            }
        jobs.add(GlobalScope.async {
            ApiCallLogTask(this@SessionController, api, accelerate, errorCode, time, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    /** Queues a checkConnection row (CheckConnectionDeferredLambda, the original logCheckConnection). */
    fun reportUserActive(code: Int?, version: Int?, proxyType: Int?, delay: Long, reused: Boolean, reconnectable: Boolean,
                         isDirect: Boolean, qos: com.miderex.core.model.ProxyQos?, grade: Int, frame: Int) {
        // The arguments are queued in the same order they arrive, with null standing in for the
        // task's trailing argument.
        jobs.add(GlobalScope.async {
            CheckConnectionDeferredLambda(this@SessionController, code, version, proxyType, delay, reused, reconnectable, isDirect, qos, grade, frame, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    // Names the Java-generation callers use for the same state.
    internal val pending get() = jobs
    /**
     * The module's other log code reads the same preferences, database and powersOfTwo through
     * these names.
     */
    internal val networkRepository get() = preferences
    internal val db get() = database
    internal val powerBase get() = powersOfTwo
    /**
     * Initialized after the init block runs, because it is declared below it.
     */
    internal var current = 0
    internal fun preparePayload(data: String?) = encryptUrlSafe(data)
    /**
     * A null url is sent as "". The result is isTrafficAllowed's success flag.
     */
    internal suspend fun upload(url: String?, age: Long, payload: String) = isTrafficAllowed(url ?: "", age, payload)

    /** One query string of key=value pairs, in the given order, for the admob/kochava rows. */
    fun buildQuery(params: Map<String, Any?>): String = params.entries.joinToString("&") { "${it.key}=${it.value}" }

    /** The admobShow row's block: the same query string as buildQuery. */
    fun sign(params: Map<String, Any?>): String = buildQuery(params)

    /**
     * Copies the map into a HashMap so it can go through toJson's HashMap type.
     */
    fun encode(params: Map<String, Any>): String = toJson(HashMap(params))

    /** The conn_result Firebase event: premium state, result code, the proxy's city/vps and the premium time. */
    suspend fun uploadConnectionResult(isPremium: Boolean, proxy: com.miderex.core.model.Proxy, resultCode: Int, premiumTime: Long) =
        FirebaseConnResultLambda(isPremium, proxy, resultCode, premiumTime, null).asBlock<CoroutineScope, Unit>()(GlobalScope)

    /** One "usageRating" row: c city, v vps, d duration, r rating, pt port. */
    fun reportUserRate(cityId: Int, vpsId: Int, port: Int, duration: Long, rating: Int) {
        // All five values are stored as given. logUserRate supplies -1 or 0 in place of nulls
        // before calling this.
        jobs.add(GlobalScope.async {
            database.logDao().addLog(LogEntity("usageRating", toJson(hashMapOf("c" to cityId, "v" to vpsId, "d" to duration, "r" to rating, "pt" to port))))
        })
    }

    /** One "userViews" row: v the view, f where it was opened from (null as ""). */
    fun reportUserViews(viewName: String?, fromName: String?) {
        // Null names are stored as "", so both keys are always present.
        jobs.add(GlobalScope.async {
            database.logDao().addLog(LogEntity("userViews", toJson(hashMapOf("v" to (viewName ?: ""), "f" to (fromName ?: "")))))
        })
    }

    fun quickLaunch(pkg: String, app: String, proxy: Boolean, reconnect: Boolean, auto: Boolean) = logConnect(pkg, app, proxy, reconnect, auto)

    fun logFirebaseEvent(name: String, params: android.os.Bundle?) {
        // If getAnalytics() returns null, the event is dropped and nothing is thrown.
        app.remote.firebase.FirebaseRepository.getInstance().getAnalytics()?.logEvent(name, params)
    }

    /** The Java callers' names for the live builders. */
    fun getServerPinger() = singleConnectTask
    /**
     * Each read can return a new builder if the previous one ended, so callers should not hold the
     * result for later use.
     */
    fun getConnectionTracker() = retryTask
    fun getTrafficDetector() = connectTask

    /**
     * Runs the click logger in the caller's coroutine instead of queuing it on jobs.
     */
    suspend fun reportAdmobClick(adId: String?) = AdmobClickLogger(this, adId)()

    /**
     * Also runs inline in the caller's coroutine.
     */
    suspend fun reportAdmobShow(adId: String?) = LogAdmobShowTask(this, adId).run()

    /**
     * Same classification and 31 percent sampling as logError.
     */
    fun reportApiCall(key: String, force: Boolean, payload: Any?, timeoutMillis: Long) = logError(key, force, payload, timeoutMillis)

    fun reportUpgrade(versionCode: Int, versionType: Int, forced: Boolean, clickable: Boolean) = logUpgrade(versionCode, versionType, forced, clickable)

    fun reportConnectionCheck(traffic: Traffic?, trafficLog: RealTimeTrafficLog?, timestamp: Long, attempt: Int) =
        logRealTimeTraffic(traffic, trafficLog, timestamp, attempt)

    suspend fun uploadKochavaChannel(channel: String, subChannel: String) = KochavaChannelLogger(this, channel, subChannel)()

    /**
     * The channel task runs inline, so the caller waits for it.
     */
    suspend fun uploadChannelInfo(logType: Int, channel: String, subChannel: String) = ChannelUploadJob(this, logType, channel, subChannel).run()

    /** One harbourAdsClick row (HarbourAdsClickDeferred): aid, sid, uid, crt. */
    fun reportAdRecord(adId: Int?, sessionId: String?, uid: Int?, instanceId: Int?) {
        // Queued on jobs, like the other row writers.
        jobs.add(GlobalScope.async {
            HarbourAdsClickDeferred(this@SessionController, adId, sessionId, uid, instanceId, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    /** One showHarbourAds row (HarbourAdsShowDeferred): aid, sid, uid, crt. */
    fun reportAdShow(adId: Int?, sessionId: String?, pageId: Int?, uid: Int?) {
        // pageId is passed through to HarbourAdsShowDeferred along with the other ids.
        jobs.add(GlobalScope.async {
            HarbourAdsShowDeferred(this@SessionController, adId, sessionId, pageId, uid, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    fun logAdShow(adId: Int?, sessionId: String?, pageId: Int?, uid: Int?) = reportAdShow(adId, sessionId, pageId, uid)

    /** One serversPing row (ServersPingLogTask): [cityId, vpsId, success, delay] per ping. */
    fun reportPings(pings: List<List<Int>>) {
        // The whole list goes into one task, so one call makes one queued job however many pings
        // it holds.
        jobs.add(GlobalScope.async {
            ServersPingLogTask(this@SessionController, pings, null).asBlock<CoroutineScope, Unit>()(this)
        })
    }

    fun reportAdsState(online: Boolean, doze: Boolean) = logConnectState(online, doze)

    /**
     * Generics are erased at runtime, so the cast passes the same map object through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun reportAppNames(apps: HashMap<String, String>?) = logPayload(apps as HashMap<String, Any>?)

    /** The show_ads_event Firebase event (ShowAdsEventLogger): scene, ads_type, region, region_count. */
    fun reportConnectionEvent(placement: Int, weight: Int?, adUnitId: String?, status: Int?) {
        // A null weight or status is sent as -1.
        GlobalScope.launch(MemoryDataProvider.singleDispatcher2) {
            ShowAdsEventLogger(placement, weight ?: -1, adUnitId, status ?: -1, null).asBlock<CoroutineScope, Unit>()(this)
        }
    }

    /** An ad slot's load time and result code for its region, as a member so the Java listeners reach it. */
    fun reportRegionUsage(slot: Int, loadTime: Long, code: Int, region: String) = logTrafficRegion(slot, loadTime, code, region)

    // The suspending forms of the log calls (the Java continuations resume these).
    suspend fun logGlobalProxyChange(enabled: Boolean, mode: Int) = logState(enabled, mode)

    /**
     * Returns once the row is queued; it does not wait for the row to be written.
     */
    suspend fun logGlobalProxyList(map: HashMap<String, Any>?) = logMap(map)

    suspend fun logAdmobClick(adId: String?) = reportAdmobClick(adId)

    suspend fun logAdmobShow(adId: String?) = reportAdmobShow(adId)

    suspend fun logAllApps(apps: HashMap<String, Any>?) = logPayload(apps)

    suspend fun logApiCall(api: String, accelerate: Boolean, throwable: Any?, time: Long) = logError(api, accelerate, throwable, time)

    suspend fun logChannel(type: Int, channel: String, subChannel: String) = uploadChannelInfo(type, channel, subChannel)

    /**
     * A null delay becomes 0L, because reportUserActive takes a primitive Long.
     */
    suspend fun logCheckConnection(code: Int?, version: Int?, proxyType: Int?, delay: Long?, reused: Boolean, reconnectable: Boolean,
                                   isDirect: Boolean, qos: com.miderex.core.model.ProxyQos?, grade: Int, frame: Int) =
        reportUserActive(code, version, proxyType, delay ?: 0L, reused, reconnectable, isDirect, qos, grade, frame)

    suspend fun logHarbourAdsClick(adId: Int?, sessionId: String?, uid: Int?, instanceId: Int?) = reportAdRecord(adId, sessionId, uid, instanceId)

    suspend fun logHarbourAdsShow(adId: Int?, sessionId: String?, pageId: Int?, uid: Int?) = reportAdShow(adId, sessionId, pageId, uid)

    suspend fun logKochavaChannel(channel: String, subChannel: String) = uploadKochavaChannel(channel, subChannel)

    suspend fun logQuickLaunch(appName: String, packageName: String, active: Boolean, darkTheme: Boolean, scan: Boolean) =
        logConnect(appName, packageName, active, darkTheme, scan)

    suspend fun logRealtimeTraffic(traffic: Traffic?, trafficLog: RealTimeTrafficLog?, timeOfOneSec: Long, currentIndex: Int) =
        logRealTimeTraffic(traffic, trafficLog, timeOfOneSec, currentIndex)

    suspend fun logServersPing(pings: List<List<Int>>) = reportPings(pings)

    /**
     * The suspending form gains a Continuation parameter on the JVM, so it can keep the name
     * logUpgrade next to the non-suspending method.
     */
    @JvmName("logUpgrade")
    suspend fun logUpgradeSuspending(version: Int, state: Int, free: Boolean, apk: Boolean) = logUpgrade(version, state, free, apk)

    /**
     * Missing ids and port become -1; a missing duration or rating becomes 0.
     */
    suspend fun logUserRate(cityId: Int?, vpsId: Int?, port: Int?, duration: Long?, rating: Int?) =
        reportUserRate(cityId ?: -1, vpsId ?: -1, port ?: -1, duration ?: 0L, rating ?: 0)

    suspend fun logUserView(viewName: String?, fromName: String?) = reportUserViews(viewName, fromName)

    /**
     * Whether this install uploads rows of the type: its upload probability (1..10000, drawn once
     * at the first start) lies within the log config's share (out of 10000) for the type.
     */
    suspend fun shouldUpload(type: String?): Boolean {
        // With no config loaded, a default LogConfig supplies the shares.
        val config = MemoryDataProvider.logConfig ?: LogConfig()
        // "kochavaAttribution" and "uploadChannel" share one setting. Any type not listed,
        // including null, gets 0.
        val share = when (type) {
            "connOverview" -> config.connection
            "disconnect" -> config.disconnect
            "apiCall" -> config.api
            "hosts" -> config.accessHosts
            "realtimeTraffic" -> config.traffic
            "singleConnection" -> config.singleConnection
            "speedTest" -> config.speedTest
            "userViews" -> config.view
            "allApps" -> config.installed
            "quickLaunch" -> config.quickLaunch
            "globalProxyChange" -> config.proxyChange
            "globalProxyList" -> config.proxyList
            "upgrade" -> config.upgrade
            "admobShow" -> config.adDisplay
            "admobClick" -> config.adClick
            "usageRating" -> config.rate
            "checkConnection" -> config.checkConnection
            "serversPing" -> config.delay
            "kochavaAttribution", "uploadChannel" -> config.attr
            "harbourAdsClick" -> config.adclk
            "showHarbourAds" -> config.addsp
            else -> 0
        }
        // Compares the install's value from fetchStatus against the type's share. With a share of
        // 2500, values up to 2500 pass. With a share of 0, only a value of 0 or less would pass.
        return MemoryDataProvider.fetchStatus() <= share
    }

    /** The Kotlin callers' names for the connection-overview builder and the realtime-traffic holder. */
    val trafficLog get() = retryTask
    /**
     * Same holder as trafficTask, created on first read.
     */
    val realTimeTraffic get() = trafficTask

    /**
     * Encrypts with AESEncrypt under the app context and the given key string. It then changes "+"
     * to "-" and "/" to "_" and drops every "=", so the result can go into a URL without escaping.
     */
    fun encryptUrlSafe(content : String?): String {
        // make the encoded output URL-safe
        return AESEncrypt.encode(BaseApplication.appContext, content, "nimeid",
                true).replace("+", "-").replace("/", "_").replace("=", "")
    }
}

/** The Kotlin callers' name for the same log repository. */
typealias AnalysisRepository = SessionController
