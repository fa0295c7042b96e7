/*
 * Loads a house native ad for one slot in the background, chooses a creative whose images are
 * already preloaded, and renders it into a caller's container. Construction makes sure the
 * VpnController and AdStorage singletons exist, records whether the VPN is connected, then starts
 * loadAdSuspend on the IO dispatcher. Loading reuses the stored entity until its creative queue is
 * empty or its expiry has passed. Otherwise it fetches a fresh entity, drops creatives for
 * installed apps, preloads each creative's images in turn, and saves the entity. finishLoad wraps
 * the chosen creative and notifies listeners, show consumes it, and markShown writes the remaining
 * queue back or deletes the slot.
 */
package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads.actions.OkNativeAd
import app.ads.remote.AdListApi
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.home.AppsRepository
import app.home.VpnController
import app.image.IconRequestManager
import app.net.params.DeviceInfo
import app.vpn.service.VpnApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity
import com.miderex.lightsail.location.model.CityWithOneServerVo
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

/**
 * adSlot is the key for every repository read and write, and getPriority also returns it.
 */
class NativeAdController(@JvmField val adSlot: Int) : AdInstance {

    private val listeners = CopyOnWriteArrayList<AdEventListener>()
    /**
     * Replays one value; it is reset before each preload so a previous creative's result cannot
     * resume the next wait.
     */
    private val loadSignal = MutableSharedFlow<Boolean>(1)
    /**
     * Used only for the on-demand image load of the head creative when no preloaded one can be
     * chosen.
     */
    private val installSignal = MutableSharedFlow<Boolean>(1)
    /**
     * Starts true because init launches a load at once; loadAdSuspend clears it whether the load
     * succeeds or fails.
     */
    private var loading = true
    /**
     * Fixed at 1 and reported through getWeight.
     */
    private var priority = 0x1
    private val installed = AtomicBoolean(false)
    @JvmField var entity: HarbourAdEntity? = null
    private var adUnit: OkNativeAd? = null
    /**
     * Set only after the creative's images are known to be ready; finishLoad refuses to build an
     * ad unit without it.
     */
    private var loadedCreative: HarbourAdEntity.AdCreative? = null
    /**
     * VPN connection state at construction time, read by getCountryCode and returned by
     * isDestroyed.
     */
    internal var available = true
    @JvmField val repository: AdStorage
    /**
     * Attached to every ad view that show inflates.
     */
    private var attachListener = AdViewDetachListener(this)
    /**
     * Regenerated on each load that reaches finishLoad, and passed into the OkNativeAd.
     */
    internal var requestId: String? = null
    private var loaded = false
    /**
     * The last placementId passed to show; it stays -1 until then.
     */
    @JvmField var providerType = -1


    /**
     * Uses double-checked locking so concurrent constructions create only one VpnController;
     * repository must be assigned before the IO launch because loadAdSuspend reads it.
     */
    init {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        available = VpnController.instance!!.isVpnConnected()
        if (AdStorage.instance == null) {
            synchronized(AdStorage::class.java) {
                if (AdStorage.instance == null) {
                    AdStorage.instance = AdStorage(ServiceLocator.resolve(AdListApi::class.java))
                }
            }
        }
        repository = AdStorage.instance!!
        GlobalScope.launch(Dispatchers.IO) {
            loadAdSuspend()
        }
    }

    /**
     * Chooses the head of the creative queue if its images are preloaded, else the first preloaded
     * ID in queue order, else loads the head's images on demand. Every failure, including one
     * thrown by finishLoad, ends up in handleLoadError.
     */
    suspend fun loadAdSuspend() {
        try {
            loaded = false
            loading = true
            entity = repository.getAdByType(adSlot)
            // the cached entity is reused while it still has queued creatives and has not expired
            if (entity?.creativeIds?.peek() == null || entity?.updateInterval!! < System.currentTimeMillis()) {
                entity = repository.fetchAd(adSlot)
                val current = entity
                if (current != null) {
                    // drop creatives whose target app is already installed
                    val validIds = current.creative?.filter {
                        !AppsRepository.getInstance().isAppInstalled(it.targetPackage ?: "")
                    }?.map { it.adId }
                    current.creativeIds?.let { ids ->
                        current.creativeIds = ConcurrentLinkedQueue(
                            ids.filter { validIds != null && validIds.contains(it) }
                        )
                    }
                    // Its message is matched in handleLoadError and reported as code 3.
                    if (current.creativeIds?.isEmpty() == true) {
                        throw IllegalStateException("has been installed in all ad")
                    }
                    // Starts empty for the fresh entity; selection below treats an ID in this list
                    // as one whose images are preloaded.
                    current.loadCreativeIds = ArrayList()
                    // preload the images of every creative one after another
                    current.creative?.forEach { creative ->
                        loadSignal.resetReplayCache()
                        loadCreativeImages(loadSignal, creative)
                        // Suspends until this creative's preload reports, so creatives are
                        // preloaded one after another rather than all at once.
                        loadSignal.first()
                    }
                    // turn the relative interval into an absolute expiry time
                    current.updateInterval = current.updateInterval?.let {
                        // Example: an interval of 3600 becomes now + 3,600,000 ms, so the cached
                        // entity is reused for one hour.
                        it * 1000 + System.currentTimeMillis()
                    }
                    repository.saveAd(adSlot, current)
                }
            }

            val creative = entity?.creative?.firstOrNull {
                // An empty queue gives -1, which matches no adId, so creative is null and
                // finishLoad fails with code 7.
                it.adId == (entity?.creativeIds?.firstOrNull() ?: -1)
            }
            if (creative != null) {
                if (entity!!.loadCreativeIds!!.contains(creative.adId)) {
                    loadedCreative = creative
                    // Removes the head ID, which is the one just selected.
                    entity?.creativeIds?.poll()
                } else {
                    // fall back to the first queued creative whose images were loaded
                    if (entity!!.loadCreativeIds?.isNotEmpty() == true) {
                        // Example: queue [5, 8, 9] with loaded IDs [9, 8] gives index 1, so
                        // creative 8 is selected and removed, leaving [5, 9].
                        val index = entity?.creativeIds?.indexOfFirst {
                            entity!!.loadCreativeIds!!.contains(it)
                        }
                        if (index != -1) {
                            loadedCreative = entity?.creative?.firstOrNull {
                                it.adId == entity!!.creativeIds?.elementAt(index!!)
                            }
                            entity?.creativeIds?.let { ids ->
                                entity!!.creativeIds?.elementAt(index!!)?.let { ids.remove(it) }
                            }
                        }
                    }
                    if (loadedCreative == null) {
                        installSignal.resetReplayCache()
                        loadCreativeImages(installSignal, creative)
                        // A false result leaves loadedCreative null, so finishLoad fails with
                        // "resource can't be loaded" (code 6).
                        if (installSignal.first()) {
                            loadedCreative = creative
                            entity?.creativeIds?.poll()
                        }
                    }
                }
            }
            finishLoad(creative)
        } catch (e: Exception) {
            handleLoadError(e)
        }
        loading = false
    }

    /**
     * Requires a non-null creative and a non-null loadedCreative, and rejects an app-install ad
     * whose target is already installed; only then are listeners told of success.
     */
    private fun finishLoad(creative: HarbourAdEntity.AdCreative?) {
        if (creative == null) {
            throw IllegalStateException("Harbour $adSlot ad's creative null error")
        }
        // A random non-negative long, written as a decimal string.
        requestId = Random.nextLong(Long.MAX_VALUE).toString()
        val unit = if (entity?.creative == null) {
            null
        } else {
            val selected = loadedCreative
                ?: throw IllegalStateException("Harbour $adSlot ad's resource can't be loaded")
            OkNativeAd(selected, requestId, adSlot)
        }
        adUnit = unit
        if (unit == null) {
            throw IllegalStateException("ad unit can not be null!")
        }
        // For action type 1, an installed target causes markShown to save the already shortened
        // queue. The ad is then dropped, and its message matches none of handleLoadError's
        // patterns, so it is reported as code 2.
        if (unit.targetActionType == 1) {
            if (AppsRepository.getInstance().isAppInstalled(adUnit?.targetPackage ?: "")) {
                markShown()
                adUnit = null
                throw IllegalStateException("has been installed")
            }
        }
        loaded = true
        // Iterates a copy, so listeners may add or remove themselves while being notified.
        getListeners().forEach { it.onLoaded(this) }
    }

    /**
     * Maps the exception message to a code: 3 for all creatives installed, 6 for unloadable
     * images, 7 for a missing creative, and 2 for anything else.
     */
    private fun handleLoadError(e: Exception) {
        loaded = false
        val errorMsg = e.message
        getListeners().forEach { listener ->
            when {
                errorMsg?.contains("has been installed in all ad") == true ->
                    listener.onFailed(3)

                errorMsg?.contains("resource can't be loaded") == true ->
                    listener.onFailed(6)

                errorMsg?.contains("ad's creative null error") == true ->
                    listener.onFailed(7)

                else -> listener.onFailed(2)
            }
            // After onFailed, each listener also gets onLoaded and is then removed, so it hears
            // about only this one failure; removal works inside the loop because getListeners
            // returns a copy.
            listener.onLoaded(this)
            removeListener(listener)
        }
    }

    /**
     * Uses the stored city's abbreviation, upper-cased ("us" gives "US"), only when the VPN was
     * connected at construction; otherwise it falls back to the device country.
     */
    private suspend fun getCountryCode(): String {
        if (!available) {
            return DeviceInfo.getCountryCode()
        }
        val city: CityWithOneServerVo? = AdStateStore.getCity()
        return city?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
    }

    override fun destroy() {

    }

    override fun getWeight(): Int {
        return priority
    }

    override fun getAdType(): Int {
        return 2
    }

    override fun getPriority(): Int {
        return adSlot
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * Null until a load succeeds, after a failed load, and after show has consumed the unit.
     */
    override fun getAd(): Any? {
        return adUnit
    }

    override fun getAdUnitId(): String {
        return ""
    }

    override fun isClicked(): Boolean {
        return installed.get()
    }

    /**
     * Null listeners are ignored, and adding the same listener twice keeps only one entry.
     */
    override fun addListener(listener: AdEventListener?) {
        listener ?: return
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AdEventListener?) {
        listeners.remove(listener ?: return)
    }

    /**
     * Hands this controller to AdHelper.resetAd and then returns false on every call.
     */
    override fun canShow(): Boolean {
        AdHelper.resetAd(this)
        return false
    }

    override fun isDestroyed(): Boolean {
        return available
    }

    fun getListeners(): List<AdEventListener> {
        return listeners.toList()
    }

    /**
     * Throws if container is null. Placement 6, 2 or 8 selects the unified layout, 3 selects the
     * usage layout, and 9 or 15 throws. Each populated view gets a click listener holding the ad
     * and this controller.
     */
    override fun show(
        container: ViewGroup?,
        placementId: Int,
        activity: Activity?,
        callback: RewardedAdListener?,
        shouldNotify: Boolean,
        statusChecker: Boolean
    ) {
        providerType = placementId
        if (container == null) {
            throw IllegalStateException("can not use native ad without parent view and scene")
        }
        val ad = adUnit
        if (ad != null) {
            val inflater = LayoutInflater.from(container.context)
            val resourceId = when (placementId) {
                6, 2, 8 -> R.layout.layout_unified_ads7
                3 -> R.layout.item_usage_ads4
                15, 9 -> throw IllegalStateException("unsupported ads provider")
                else -> -1
            }
            val adView = inflater.inflate(resourceId, container, false)

            adView.findViewById<TextView?>(R.id.ad_headline)?.apply {
                text = ad.title
                setOnClickListener(AdClickListener1(ad, this@NativeAdController))
            }
            // The icon is hidden while its request is set up and shown again afterwards, with no
            // disk caching.
            adView.findViewById<ImageView?>(R.id.ad_icon)?.let { iconView ->
                iconView.visibility = View.GONE
                (Glide.with(iconView) as IconRequestManager).asDrawable()
                    .load(ad.logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iconView)
                iconView.visibility = View.VISIBLE
                iconView.scaleType = ImageView.ScaleType.CENTER_CROP
                iconView.setOnClickListener(AdClickListener2(ad, this))
            }
            adView.findViewById<TextView?>(R.id.ad_body)?.apply {
                text = ad.desc
                setOnClickListener(AdClickListener3(ad, this@NativeAdController))
            }
            adView.findViewById<Button?>(R.id.ad_call_to_action)?.apply {
                text = ad.buttonText
                setOnClickListener(AdBannerClickListener(ad, this@NativeAdController))
            }
            adView.findViewById<ImageView?>(R.id.ad_media)?.let { mediaView ->
                (Glide.with(mediaView) as IconRequestManager).asDrawable()
                    .load(ad.backgroundUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mediaView)
                mediaView.visibility = View.VISIBLE
                mediaView.scaleType = ImageView.ScaleType.CENTER_CROP
                mediaView.setOnClickListener(AdDetailClickListener(ad, this))
            }
            // The close button gets a listener that holds the container.
            adView.findViewById<ImageView?>(R.id.iv_ad_close)?.let { closeBtn ->
                closeBtn.setOnClickListener(ContainerClearClickListener(container))
            }

            // Clears the container first so the new ad view is its only child.
            container.removeAllViews()
            container.addView(adView)
            adView.addOnAttachStateChangeListener(attachListener)
            GlobalScope.launch {
                showAdSuspend(ad)
            }
        }
        // Runs even when no ad unit was available, so the stored queue is written back or the slot
        // is cleared either way.
        GlobalScope.launch(Dispatchers.IO) {
            markShown()
        }
        // Cleared on every call, so a second show without another load renders nothing.
        adUnit = null
    }

    /**
     * Constructs a NativeShowJob from the ad and this controller; nothing else is done here.
     */
    private suspend fun showAdSuspend(ad: OkNativeAd) {
        NativeShowJob(ad, this)
    }

    /**
     * Starts preloads of the logo and the background that share two counters and a one-slot
     * channel. A coroutine forwards the first value the channel receives to signal, which is what
     * resumes the caller waiting on signal.first().
     */
    fun loadCreativeImages(
        signal: MutableSharedFlow<Boolean>,
        creative: HarbourAdEntity.AdCreative
    ) {
        try {
            val logoReady = Ref.IntRef()
            val backgroundReady = Ref.IntRef()
            // The image listeners answer on a channel; its one result goes on to signal.
            val result = kotlinx.coroutines.channels.Channel<Boolean>(1)
            GlobalScope.launch { signal.emit(result.receive()) }
            val logoContext = VpnApplication.appContext!!
            val strategy = DiskCacheStrategy.NONE
            (Glide.with(logoContext) as IconRequestManager).asDrawable()
                .load(creative.logo)
                .diskCacheStrategy(strategy)
                .listener(AdImageListener(logoReady, result, backgroundReady, this, creative))
                .preload()

            val backgroundContext = VpnApplication.appContext!!
            (Glide.with(backgroundContext) as IconRequestManager).asDrawable()
                .load(creative.backgroundUrl)
                .diskCacheStrategy(strategy)
                .listener(NativeImageListener(logoReady, result, backgroundReady, this, creative))
                .preload()
        } catch (e: Exception) {
            // preloading failures are ignored
        }

    }

    /**
     * If IDs remain in the queue, the entity is updated under this slot; if the queue is empty or
     * missing, the slot is deleted so the next load fetches afresh.
     */
    fun markShown() {
        val creativeId = entity?.creativeIds?.peek()
        if (creativeId == null) {
            repository.deleteByType(adSlot)
        } else {
            repository.updateAd(adSlot, entity!!)
        }
    }
}
