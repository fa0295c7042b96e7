package app.ads

import android.app.Activity
import android.util.SparseArray
import android.view.ViewGroup
import app.vpn.service.BaseApplication.Companion.packageManager
import app.home.repository.ConnectionListener
import app.home.repository.VpnRepository
import app.home.VpnController
import app.location.store.PremiumTimeTracker.singleDispatcher
import app.location.store.PremiumTimeTracker.isDebug
import app.remote.firebase.FirebaseRepository
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.miderex.core.analyse.Traffic
import com.miderex.core.model.Proxy
import com.miderex.lightsail.AppApplication
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore

class AdsRepository private constructor() : ConnectionListener {

    var pendingCount = 0
    var enabled: Boolean = true

    var isFacebookInstalled: Boolean = false
    private var facebookChecked: Boolean? = null
    var jobHolder: JobHolder? = null
    @JvmField
    var adQueues =
        ConcurrentHashMap<Int, Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger>>()

    /**
     * The location key the loaded ads are ranked for, with the counter that hands out their ranks;
     * an ad loaded for this key takes the next value as its priority.
     */
    var currentLocationCount: Pair<String, AtomicInteger> = Pair("", AtomicInteger(0))

    /**
     * Rewarded-ad-ready offer state: RewardedAdReadyNotifier posts true when a native ad is ready
     * (at most once per cacheDuration after lastCheckTime), BaseActivity's RewardedAdsObserver shows
     * the offer dialog, counts it in requestCount and posts false; the notifier stops at 5 offers.
     */
    @JvmField
    val loadingLive = androidx.lifecycle.MutableLiveData<Boolean>()
    @JvmField
    var requestCount = 0
    /** The running RewardedAdReadyNotifier (AdRequestCallback starts it when a rewarded ad loads). */
    @JvmField
    var loadJob: kotlinx.coroutines.Job? = null
    var lastCheckTime = 0L
    // Chosen value: ten minutes between two offers.
    var cacheDuration = 10 * 60 * 1000L
    var liveData = androidx.lifecycle.MediatorLiveData<Any>()
    val sceneFlags = arrayListOf(1, 2, 4, 8, 16, 32, 64, 128, 180)
    var requestCounts = SparseArray<Int>(9)
    var currentScene = 1
    var adsAllowed = AtomicBoolean(false)

    companion object : AdsRepositoryFactory(null) {
        const val TAG = "AdsRepository"
        var logTag = "AdsRepository"
        @get:JvmName("instanceValue")
        lateinit var instance: AdsRepository

        val sceneIds = arrayListOf(11, 12, 13, 14, 19, 15, 21, 22, 23)

        val countryCodes = arrayListOf(
            "GB", "NG", "ET", "MY", "US", "FR", "SA", "BD", "NL", "PL", "NP",
            "PK", "DE", "MM", "IN", "AE", "JP", "PH", "UA", "SG", "TR", "YE", "IQ", "DZ", "IS", "EG", "LT", "ID"
        )

        fun getInstance(): AdsRepository {
            return getRepository()
        }

        @JvmStatic
        fun isAvailable(): Boolean = this::instance.isInitialized

        @JvmStatic
        fun getCountryPriority(): List<String> = countryCodes

        @JvmField
        val REPOSITORY = java.util.function.Supplier { getInstance() }

        /** The house-ad queues (402, 403) looked at after the scene queues. */
        @JvmField
        val extraKeys = arrayListOf(402, 403)

        /** Resets the request counters of type, or of every scene when type is defaulted (mask bit 1). */
        @JvmStatic
        fun resetSceneIfNeeded(repository: AdsRepository, type: Int, mask: Int) =
            repository.resetCounts(if (mask and 1 != 0) -1 else type)

        @JvmStatic
        fun incrementRequestCount(repository: AdsRepository, scene: Int) = repository.increaseRequestCount(scene)

        @JvmStatic
        fun cancelSceneJob(repository: AdsRepository, scene: Int) = repository.cancelPendingJob(scene)

        @JvmStatic
        fun getNativeAd(repository: AdsRepository): AdInstance? = repository.getNativeAd()

        @JvmStatic
        fun isSecondarySceneOf(repository: AdsRepository, adSlot: Int?): Boolean = repository.isSecondarySceneOf(adSlot)

        // The house-ad listeners' static forms (a set bit of mask takes the parameter's default).
        @JvmStatic
        fun restoreRetry(repository: AdsRepository) { repository.current = 0 }

        @JvmStatic
        @JvmName("refreshAds\$default")
        fun refreshAdsDefault(repository: AdsRepository, type: Int, delayMs: Long, mask: Int) =
            repository.refreshAds(if (mask and 1 != 0) -1 else type, if (mask and 2 != 0) 0L else delayMs)

        /** A failed load: one more error. */
        @JvmStatic
        fun updateStatus(repository: AdsRepository, errorCode: Int) { repository.errorCount.incrementAndGet() }

        /** Loads type again after delayMs, by default the wait scheduleRefresh set for it. */
        @JvmStatic
        @JvmName("requestRefreshDefaulted\$default")
        fun requestRefreshDefaulted(repository: AdsRepository, type: Int, delayMs: Long, mask: Int) =
            repository.requestRefresh(type, if (mask and 2 != 0) repository.refreshDelays[type] ?: 0L else delayMs)

        /** A loaded ad: the errors and the type's wait start over. */
        @JvmStatic
        fun resetErrorCount(repository: AdsRepository, type: Int) {
            repository.errorCount.set(0)
            repository.refreshDelays.remove(type)
        }

        /** Static form of fetchAdNoCallback with Kotlin's default-argument mask (bit 2: no activity). */
        @JvmStatic
        fun showAd(repository: AdsRepository, placement: Int, activity: Activity?, mask: Int): AdInstance? =
            repository.fetchAdNoCallback(if (mask and 2 != 0) null else activity, placement)
    }

    internal constructor(marker: kotlin.jvm.internal.DefaultConstructorMarker?) : this()

    init {
        // Property initializers declared below this block run after these two launches.
        GlobalScope.launch(Dispatchers.Main) { this@AdsRepository.init() }
        GlobalScope.launch(singleDispatcher) { this@AdsRepository.loadAdLoop(this) }
    }

    @JvmField
    val adsEnabledLiveData = androidx.lifecycle.MutableLiveData<Boolean>(false)

    val queueComparator: Comparator<in AdInstance> = AdPriorityComparator(this)

    var initialized: AtomicBoolean = AtomicBoolean(true)

    fun isFacebookScene(sceneId: Int): Boolean {
        // Inclusive range, 20 to 29.
        return 20 <= sceneId && sceneId <= 29
    }

    fun isAdMobScene(sceneId: Int): Boolean {
        // Inclusive range, 10 to 19.
        return 10 <= sceneId && sceneId <= 19
    }

    fun shouldShowInterstitial(): Boolean {
        if (isDebug()) return false
        if (!isAdEnabledByConfig()) return false
        if (!initialized.get()) return false

        System.currentTimeMillis()
        val client = VpnRepository.getInstance()

        var isVpnOn = false
        var isMainProcess = false
        try {
            isVpnOn = client.isConnected()
            isMainProcess = AppApplication.isMainProcess()
        } catch (e: Exception) {
            return false
        }
        // pickInterstitialAd runs only when a client exists, the VPN is on and this is the main
        // process.
        return client != null && isVpnOn && isMainProcess && pickInterstitialAd() != null
    }

    fun isBannerReady(): Boolean {
        return hasLoadedAd(15)
    }

    fun getRequestCount(scene: Int): Int {
        return requestCounts.get(scene) ?: 0
    }

    fun increaseRequestCount(scene: Int) {
        // SparseArray returns null for an absent key, so the first increment stores 1.
        requestCounts.put(scene, (requestCounts.get(scene) ?: 0) + 1)
    }

    fun cancelPendingJob(type: Int = -1) {
        // With no holder, both steps do nothing. The type is stored before the job is cancelled.
        jobHolder?.type = type
        jobHolder?.job?.cancel(CancellationException())
    }

    // True when the scene has no queued ad and no request in flight
    private fun needsLoad(scene: Int): Boolean {
        // A scene missing from adQueues counts as needing a load, because its counter falls back
        // to 0 and peek gives null.
        return (adQueues[scene]?.third?.get() ?: 0) < 1 && adQueues[scene]?.second?.peek() == null
    }

    fun pickNativeAd(): AdInstance? {
        val ads: ArrayList<AdInstance> = arrayListOf()
        // sortWith is stable, so ads the comparator ranks equal keep this order: 13, then 23, then
        // 14.
        ads.addAll(adQueues[13]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[23]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[14]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.sortWith(queueComparator)
        return ads.firstOrNull()
    }

    fun pickInterstitialAd(): AdInstance? {
        val ads: ArrayList<AdInstance> = arrayListOf()
        // Ties keep this order: 11, 21, 19, 22, 12.
        ads.addAll(adQueues[11]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[21]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[19]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[22]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.addAll(adQueues[12]?.second?.filter { it.isLoaded() } ?: emptyList())
        ads.sortWith(queueComparator)
        return ads.firstOrNull()
    }

    // Releases the semaphore when all of its permits are taken
    fun tryAcquirePermit(semaphore: Semaphore?): Boolean {
        return try {
            // A null semaphore maps to -1 and returns false. A release happens only at 0 available
            // permits, so a Semaphore(1) never goes above one permit here. Any exception from
            // release also yields false.
            val available = semaphore?.availablePermits ?: -1

            if (available == 0) {
                semaphore?.release()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    fun resetCounts(scene: Int?) {
        // Only -1 resets the counters; any other scene, including null, is ignored.
        if (scene != -1) return
        sceneIds.forEach { key ->
            adQueues[key]?.third?.set(0)
        }
    }

    fun hasAnyAd(withHighLoadFailed: Boolean = false): Boolean {
        // && binds tighter than ||, so scene 19 counts only when withHighLoadFailed is true.
        return hasLoadedAd(11)
                || hasLoadedAd(21)
                || withHighLoadFailed && hasLoadedAd(19)
    }

    fun hasLoadedAd(scene: Int): Boolean {
        // An empty or missing queue returns false without scanning.
        if ((adQueues[scene]?.second?.size ?: 0) <= 0) return false
        return adQueues[scene]?.second?.any { it.isLoaded() } == true
    }

    fun isDefaultAdLoading(): Boolean {
        if ((adQueues[19]?.second?.size ?: 0) <= 0) return false
        return adQueues[19]?.second?.any { it.isLoading() } == true
    }

    fun hasInterstitialAd(): Boolean {
        return pickInterstitialAd() != null
    }

    // For a pair of scenes (x1 and x2 on the other network) picks the one requested less often
    fun isSceneSelected(sceneId: Int): Boolean {
        // Paired scenes share the last digit, for example 11 and 21 both give 1.
        return when (sceneId % 10) {
            // With the package present, counts 11=3 and 21=2 give 3 > 2, so 21 is selected. A tie,
            // 2 vs 2, selects 11.
            1 -> sceneId == (if (getRequestCount(11) > (if (isFacebookInstalled) getRequestCount(21) else -1)) 21 else 11)
            2 -> sceneId == (if (getRequestCount(12) > (if (isFacebookInstalled) getRequestCount(22) else -1)) 22 else 12)
            3 -> sceneId == (if (getRequestCount(13) > (if (isFacebookInstalled) getRequestCount(23) else -1)) 23 else 13)
            4 -> sceneId == 14
            9 -> sceneId == 19
            5 -> sceneId == 15
            else -> true
        }
    }

    // Loads the ad for the given scene and ad unit
    fun loadAdForScene(coroutineScope: CoroutineScope, scene: Int, location: String) {
        coroutineScope.launch(Dispatchers.Main) { LoadSceneAdJob(this@AdsRepository)(scene, location) }
    }

    fun loadDefaultAd(scope: CoroutineScope) {
        loadAdForScene(scope, 19, "YOUR_ADMOB_AD_UNIT_ID")
    }

    fun requestNativeAd(coroutineScope: CoroutineScope, sceneId: Int, adUnitId: String) {
        coroutineScope.launch(Dispatchers.Main) { PreloadNativeAdsJob(this@AdsRepository, sceneId, adUnitId).invokeSuspend() }
    }

    fun loadAd(coroutineScope: CoroutineScope, sceneId: Int, adUnitId: String) {
        coroutineScope.launch(Dispatchers.Main) { PreloadInterstitialAds2(this@AdsRepository, sceneId, adUnitId)() }
    }

    fun requestAd(coroutineScope: CoroutineScope, sceneId: Int, adUnitId: String, isForce: Boolean = false) {
        coroutineScope.launch(Dispatchers.Main) { PreloadRewardedAdsJob(this@AdsRepository, sceneId, adUnitId).invokeSuspend() }
    }

    fun isAdEnabledByConfig(): Boolean {
        // With no FirebaseRepository instance ads are enabled. With no remote config, the stored
        // default must equal the string "true". A missing default gives false.
        return (if (FirebaseRepository.hasInstance()) {
            val firebaseRepository = FirebaseRepository.getInstance()
            val firebaseRemoteConfig = firebaseRepository.remoteConfig
            firebaseRemoteConfig?.let {
                it.getBoolean("can_show_release_ads")
            } ?: run {
                firebaseRepository.defaultValues.get("can_show_release_ads") == "true"
            }
        } else true) == true
    }

    fun requestAdForScene(scene: Int) {
        if (isDebug()) return
        if (isAdEnabledByConfig().not()) return
        if (initialized.get().not()) return
        GlobalScope.launch(Dispatchers.Main.immediate) { ShowComingBackInterstitialJob(this@AdsRepository, scene).invokeSuspend() }
    }

    fun showBannerAd(parent: ViewGroup, sceneId: Int): Boolean {
        if (isDebug()) return false
        if (!isAdEnabledByConfig()) return false
        val shown = Ref.BooleanRef()
        shown.element = false
        // Blocks the calling thread until ShowBannerAdJob returns its result.
        return runBlocking(Dispatchers.Main.immediate) { ShowBannerAdJob(this@AdsRepository)(parent, sceneId, shown) }
    }

    fun showNativeAd(parent: ViewGroup, sceneId: Int): Boolean {
        var result = false
        if (!isDebug() && isAdEnabledByConfig()) {
            val shown = Ref.BooleanRef()
            shown.element = false
            result = runBlocking(Dispatchers.Main.immediate) { ShowNativeAdJob(this@AdsRepository)(null, parent, sceneId, shown) }
        }
        return result
    }

    fun showInterstitialAd(activity: Activity, adCallback: AdCallback) {
        GlobalScope.launch(Dispatchers.Main.immediate) { ShowInterstitialAdJob(this@AdsRepository)(activity, adCallback) }
    }

    /** Shows a loaded rewarded ad of queue 15 over activity, with listener (UnlockPremiumRewardedAdCoroutine). */
    fun showUnlockPremiumServerRewardedAd(activity: Activity, listener: RewardedAdListener?) {
        GlobalScope.launch(Dispatchers.Main.immediate, block = UnlockPremiumRewardedAdCoroutine(this, activity, listener, null).asBlock())
    }

    fun fetchAd(listener: AdShowListener? = null, scene: Int = 1): AdInstance? {
        if (isDebug()) return null
        if (!isAdEnabledByConfig()) return null
        if (!initialized.get()) return null
        val result = Ref.ObjectRef<AdInstance?>()
        result.element = null
        // The job writes the chosen ad into result. It stays null if nothing is picked.
        runBlocking(Dispatchers.Main.immediate) { PickAdJob(this@AdsRepository)(result, listener, scene) }
        return result.element
    }

    fun initQueues() {
        sceneIds.forEach { key ->
            adQueues[key] = Triple(Semaphore(1), ArrayBlockingQueue<AdInstance>(2), AtomicInteger(0))
        }
    }

    override fun onStatus(action: String) {
        if (action == "com.miderex.lightsail.vpn.ACTION_VPN_SUCCESS") {
            cancelPendingJob(-1)
        } else if (action == "com.miderex.lightsail.vpn.ACTION_VPN_STOP") {
            cancelPendingJob(-1)
        }
    }

    override fun onTrafficUpdate(state: Int, traffic: Traffic, proxy: Proxy, duration: Long) {}

    override fun onTrafficReport(traffic: Traffic, proxy: Proxy, state: Int, duration: Long) {}

    fun release() {}

    fun setScene(scene: Int) {
        if (scene == 1 || scene == 2 || scene == 3 || scene == 4 || scene == 5 || scene == 6) {
            // Setting the same scene again is a no-op, so the pending job is not cancelled.
            if (scene == currentScene) return
            currentScene = scene
            cancelPendingJob(-1)
        } else {
            // Only scenes 1 to 6 are valid; any other value throws.
            throw IllegalStateException("can not find this scene $scene")
        }
    }

    fun noAdAvailable(): Boolean {
        return sceneIds.map { canShowAd(it) }.any { it }
    }

    fun canShowAd(sceneId: Int): Boolean {
        // Refreshed on every call. Scenes 12, 13, 14, 22 and 23 require a connected VPN, while 11,
        // 21 and 15 do not.
        adsAllowed.set(VpnRepository.getInstance().isConnected())
        if (isDebug() && sceneId != 15) {
            return false
        }

        // The lookup runs only while facebookChecked is null; after that the cached value is reused.
        // A lookup exception counts as not installed.
        isFacebookInstalled = facebookChecked ?: run {
            val intent = try {
                packageManager?.getLaunchIntentForPackage("com.facebook.katana")
            } catch (e: Exception) {
                null
            }
            facebookChecked = intent != null
            facebookChecked!!
        }
        // Ids 20 to 29 need the package checked above.
        if (sceneId in 20..29 && !isFacebookInstalled) return false
        // Holding the permit would block the scene, so it is taken and released at once. A scene
        // whose permit is held elsewhere, or that has no queue entry, is refused.
        if (adQueues[sceneId]?.first?.tryAcquire() != true) return false
        adQueues[sceneId]?.first?.release()

        val denom = sceneId % 10
        // Scene 15 skips the currentScene gate below.
        if (sceneId != 15) {
            when (currentScene) {
                1, 3 -> {
                    val hasInterstitialAny = hasAnyAd()
                    // In scenes 1, 3 and 6 only x1 ids (11, 21) pass, and only while no
                    // interstitial is loaded. Once one is loaded the scene switches to 5, which
                    // cancels the pending job and then lets every id through.
                    if (hasInterstitialAny || denom != 1) {
                        if (hasInterstitialAny) {
                            setScene(5)
                        }
                        return false
                    }
                }

                2, 4 -> {
                    val hasNativeSwitch = hasLoadedAd(14)
                    val hasNativeEnd = hasLoadedAd(13) || hasLoadedAd(23)
                    // Example: currentScene 2 with 14 loaded and neither 13 nor 23 loaded. A
                    // request for 13 passes because the second clause is false. A request for 11
                    // returns false. When both groups are loaded the scene switches to 5.
                    if ((hasNativeSwitch || denom != 4)
                        && (hasNativeEnd || denom != 3)
                    ) {
                        if (hasNativeSwitch && hasNativeEnd) {
                            setScene(5)
                        }
                        return false
                    }
                }

                5 -> {
                    // Allow all requests
                }

                6 -> {
                    val hasInterstitialAny = hasAnyAd()
                    if (hasInterstitialAny || denom != 1) {
                        if (hasInterstitialAny) {
                            setScene(5)
                        }
                        return false
                    }
                }

                else -> {
                    return false
                }
            }
        }

        when (sceneId) {
            11 -> {
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[11]?.second?.peek() != null) {
                    return false
                }
                // Without the package, 11 is gated only by its own queue. With it, 11 loads only
                // while 21 has an empty queue and a request in flight.
                if (isFacebookInstalled) {
                    if (adQueues[21]?.second?.peek() != null) {
                        return false
                    }
                    if (needsLoad(21)) {
                        return false
                    }
                }
                return needsLoad(11)
            }
            21 -> {
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[21]?.second?.peek() != null) {
                    return false
                }
                if (adQueues[11]?.second?.peek() != null) {
                    return false
                }
                if (needsLoad(11)) {
                    return false
                }
                // Reached only while 11 has an empty queue and a request in flight.
                if ((adQueues[sceneId]?.third?.get() ?: 0) < 1) {
                    val ad = adQueues[sceneId]?.second?.peek() as? InterstitialAd
                    if (ad == null || ad.isAdInvalidated()) {
                        adQueues[sceneId]?.second?.poll()
                        return true
                    }
                }
                return false
            }
            22 -> {
                if (!adsAllowed.get()) return false
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[22]?.second?.peek() != null) {
                    return false
                }
                if (adQueues[12]?.second?.peek() != null) {
                    return false
                }
                if (needsLoad(12)) {
                    return false
                }
                if ((adQueues[sceneId]?.third?.get() ?: 0) < 1) {
                    val ad = adQueues[sceneId]?.second?.peek() as? InterstitialAd
                    if (ad == null || ad.isAdInvalidated()) {
                        adQueues[sceneId]?.second?.poll()
                        return true
                    }
                }
                return false
            }
            12 -> {
                if (!adsAllowed.get()) return false
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[12]?.second?.peek() != null) {
                    return false
                }
                if (isFacebookInstalled) {
                    if (adQueues[22]?.second?.peek() != null) {
                        return false
                    }
                    if (needsLoad(22)) {
                        return false
                    }
                }
                return needsLoad(sceneId)
            }
            // Scene 19 never passes this gate; loadDefaultAd requests it directly.
            19 -> return false
            13 -> {
                if (!adsAllowed.get()) return false
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[13]?.second?.peek() != null) {
                    return false
                }
                if (isFacebookInstalled) {
                    if (adQueues[23]?.second?.peek() != null) {
                        return false
                    }
                    if (needsLoad(23)) {
                        return false
                    }
                }
                return needsLoad(sceneId)
            }
            14 -> {
                if (!adsAllowed.get()) return false
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[sceneId]?.second?.peek() != null) {
                    return false
                }
                return needsLoad(sceneId)
            }
            23 -> {
                if (!adsAllowed.get()) return false
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[23]?.second?.peek() != null) {
                    return false
                }
                if (adQueues[13]?.second?.peek() != null) {
                    return false
                }
                if (needsLoad(13)) {
                    return false
                }
                if ((adQueues[sceneId]?.third?.get() ?: 0) < 1) {
                    val ad: NativeAdBase? = adQueues[sceneId]?.second?.peek() as? NativeAd
                    if (ad == null || ad.isAdInvalidated()) {
                        adQueues[sceneId]?.second?.poll()
                        return true
                    }
                }
                return false
            }
            15 -> {
                if (isSceneSelected(sceneId)) {
                    return needsLoad(sceneId)
                }
                if (adQueues[sceneId]?.second?.peek() != null) {
                    return false
                }
                return needsLoad(sceneId)
            }
        }
        return false
    }


    /** Step of the load loop's back-off; powerBase holds the waits in seconds, doubling per step. */
    var current = 0
    val powerBase = arrayListOf(1, 2, 4, 8, 16)

    /** Makes the scene queues, starts the default interstitial (scene 19) and the house ads before the load loop runs. */
    fun preloadAds() {
        initQueues()
        loadDefaultAd(GlobalScope)
        preloadHouseAds()
    }

    fun loadAdWithDefaults(scope: CoroutineScope, sceneId: Int, adUnitId: String) = loadAd(scope, sceneId, adUnitId)

    /** Cleared while an interstitial is on screen; set again when it is closed. */
    @JvmField
    val isActive = AtomicBoolean(true)

    fun canShowReleaseAds(): Boolean = isAdEnabledByConfig()

    fun cancelJob() = cancelPendingJob(-1)

    fun isAdShowable(): Boolean = shouldShowInterstitial()

    fun isNativeReady(): Boolean = hasLoadedAd(15)

    /** Picks a loaded interstitial for the placement and shows it over invokingActivity, with no callback. */
    fun fetchAdNoCallback(invokingActivity: Activity?, placement: Int): AdInstance? {
        val ad = fetchAd(null, placement)
        ad?.show(null, placement, invokingActivity, null)
        return ad
    }

    fun showAd(activity: Activity?, placement: Int): AdInstance? = fetchAdNoCallback(activity, placement)

    fun isPrimaryScene(adSlot: Int): Boolean = isSceneSelected(adSlot)

    fun isPrimaryScene(adSlot: Int?): Boolean = adSlot != null && isPrimaryScene(adSlot)

    /** The Facebook scenes (20 to 29), whose native ads take the _fb layouts. */
    fun isSecondarySceneOf(adSlot: Int?): Boolean = adSlot != null && isFacebookScene(adSlot)

    /** The show jobs' names for the best loaded interstitial and native ad. */
    fun getInterstitialAd(): AdInstance? = pickInterstitialAd()

    fun getNativeAd(): AdInstance? = pickNativeAd()

    fun incrementRequestCount(scene: Int) = increaseRequestCount(scene)

    /** The location key and rank counter (currentLocationCount) as the load listeners read it. */
    var adIdCache: Pair<String, AtomicInteger>
        get() = currentLocationCount
        set(value) { currentLocationCount = value }

    /** The pending job WakeupJob re-tags and cancels (jobHolder). */
    val listener: JobHolder? get() = jobHolder
    // The names Home, the connect flow and the dialogs use, answered by the scene queues and the
    // load loop above.

    /** Set when the start control is released, ahead of the connect handling. */
    val adsRequested = AtomicBoolean(false)

    /** The native ad loadHomeAds found for Home's ad area. */
    val adsState = androidx.lifecycle.MutableLiveData<AdInstance>()

    /** Home's native layout style; 3 is the video native, which takes another offset. */
    var adStyle = 0

    /** The slots of the banner queue (15); Home's banner refresh runs only with more than one. */
    val bannerSlots: Int
        get() = adQueues[15]?.second?.let { it.size + it.remainingCapacity() } ?: 0

    /** Ads may be asked for at all: not ad-free, allowed by the remote config, and set up. */
    fun canShowAds(): Boolean = !isDebug() && isAdEnabledByConfig() && initialized.get()

    /** Wakes the load loop from its back-off: the counts reset and every allowed scene loads again. */
    fun startPreload() = cancelPendingJob(-1)

    fun loadAdConfig() = startPreload()

    fun reloadAdConfig() = loadAdConfig()

    /** Wakes the load loop after delayMs (at once with 0). */
    @JvmOverloads
    fun loadAds(delayMs: Long = 0L) {
        if (delayMs <= 0L) {
            startPreload()
            return
        }
        GlobalScope.launch(singleDispatcher) {
            kotlinx.coroutines.delay(delayMs)
            startPreload()
        }
    }

    /** After a server switch the ads loaded for the old location give way: the loop wakes, tagged with type. */
    fun notifyServerSwitched(type: Int) = cancelPendingJob(type)

    /** Asks for Home's native ads and hands the best loaded one to adsState, polling up to 10 s. */
    suspend fun loadHomeAds() {
        if (!canShowAds()) return
        startPreload()
        var ad = pickNativeAd()
        var waited = 0
        while (ad == null && waited < 10) {
            kotlinx.coroutines.delay(1000L)
            ad = pickNativeAd()
            waited++
        }
        ad?.let { adsState.postValue(it) }
    }

    /** Shows the loaded banner (queue 15) in Home's ad area. */
    fun loadHomeBanner(fragment: androidx.fragment.app.Fragment): Boolean {
        val parent = fragment.view?.findViewById<ViewGroup>(lightsail.vpn.free.proxy.unblock.R.id.fl_ads) ?: return false
        return showBannerAd(parent, 15)
    }

    /** A loaded interstitial is waiting (the connect flow waits up to 3 s for one). */
    fun isAdLoaded(): Boolean = hasInterstitialAd()

    /** Some queued ad is still loading. */
    fun isLoading(): Boolean = adQueues.values.any { queue -> queue.second.any { it.isLoading() } }

    /** The default interstitial (scene 19) for callers that give only a scope. */
    fun loadAd(scope: CoroutineScope) = loadDefaultAd(scope)

    /** The native ad in parent, with the first native scene (13). */
    fun showNativeAd(parent: ViewGroup): Boolean = showNativeAd(parent, 13)

    /** The style the native ads take (adStyle; 3 is the video native). */
    fun getCurrentType(): Int = adStyle

    /** An interstitial was closed: ads may show again (isActive). */
    fun dismiss() = isActive.set(true)

    /** showInterstitialAd under the name the server lists' ad rows call. */
    fun showInterstitial(activity: Activity, adCallback: AdCallback) = showInterstitialAd(activity, adCallback)

    /** The list, or null when it is empty. */
    fun <T> nullIfEmpty(list: List<T>): List<T>? = list.ifEmpty { null }

    // The house interstitial (403, from the ad list API) is what the startup interstitial shows.
    // It loads through the app's other preload path: a PreloadInterstitialJob takes the queue's
    // permit and queues one ad; its FallbackAdListener keeps the counters below and asks for the
    // next load.

    /** Failed house-ad loads since the last success; from 5 on, a failure waits the long way. */
    @JvmField
    val errorCount = AtomicInteger(0)

    /** The wait before a type's next load (scheduleRefresh: admob_error_delay after a failure). */
    internal val refreshDelays = ConcurrentHashMap<Int, Long>()

    /** Makes the house interstitial's queue and starts a load when its permit is free. */
    fun preloadHouseAds() {
        VpnController.getInstance()
        adQueues.getOrPut(403) { Triple(Semaphore(1), ArrayBlockingQueue(2), AtomicInteger(0)) }
        if (!canShowReleaseAds()) return
        GlobalScope.launch(Dispatchers.Main, block = PreloadInterstitialJob(this, 403, "", false, null, null).asBlock<CoroutineScope, Unit>())
    }

    /** preloadInterstitialAds' body: with the queue's permit (or force), one ad of type joins its queue. */
    fun createAd(type: Int, adUnitId: String, force: Boolean, listener: AdEventAdapter?) {
        val queue = adQueues[type] ?: return
        if (queue.first.tryAcquire() || force) {
            val ad = AdFactory.instance.createAd(type, adUnitId, FallbackAdListener(this, type))
            ad.addListener(listener)
            queue.second.offer(ad)
        }
    }

    /** Hands the queue's permit back (when it is taken), so the type may load again. */
    fun closeSession(semaphore: Semaphore?) = tryAcquirePermit(semaphore)

    fun scheduleRefresh(type: Int, delayMs: Long) {
        refreshDelays[type] = delayMs
    }

    /** Loads type again after delayMs. */
    fun requestRefresh(type: Int, delayMs: Long) {
        GlobalScope.launch(singleDispatcher) {
            kotlinx.coroutines.delay(delayMs)
            preloadHouseAds()
        }
    }

    /** After too many failures (or one that a retry cannot mend): the next load waits times the scheduled delay. */
    fun launchRefresh(type: Int, times: Int) =
        requestRefresh(type, times * (refreshDelays[type] ?: FirebaseRepository.getInstance().admobErrorDelay))

    /** Wakes the load loop (as type, after delayMs) and loads the house interstitial when its permit is free. */
    fun refreshAds(type: Int = -1, delayMs: Long = 0L) {
        if (delayMs <= 0L) cancelPendingJob(type) else loadAds(delayMs)
        preloadHouseAds()
    }
}
