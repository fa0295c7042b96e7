package app.ads

import app.home.AppsRepository
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.home.VpnController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.miderex.lightsail.ads.model.OkInterstitialAd
import com.miderex.lightsail.ads.ui.HarbourInterstitialActivity
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity
import app.ads.remote.AdListApi
import app.datasource.ServiceLocator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random
import kotlin.jvm.internal.Ref

class HarbourInterstitialAd : AdInstance {
    private var vpnConnected: Boolean = false
    @JvmField internal var slotId: Int = 0
    private var sessionKey: String = ""
    private var loading: Boolean = false
    private var loaded: Boolean = false

    private var priority: Int = 1
    @JvmField var currentEntity: HarbourAdEntity? = null
    internal var containerId: Int = View.NO_ID
    private var callbacks = mutableListOf<AdEventListener>()
    private var selectedCreative: HarbourAdEntity.AdCreative? = null
    private var interstitialAd: OkInterstitialAd? = null
    internal var sessionId: String? = null
    @JvmField internal val busy = AtomicBoolean(false)
    private val listeners = hashMapOf<String, InterstitialRef>()
    @JvmField val adStore: AdStorage

    companion object {
        const val DEFAULT_STATE2 = 0
        const val MARKER = DEFAULT_STATE2
    }

    private val loadChannel = Channel<Boolean>(1)
    private val installChannel = Channel<Boolean>(1)

    constructor(slotId: Int) {
        this.vpnConnected = VpnController.instance!!.isVpnConnected()
        this.loading = true
        this.slotId = slotId
        // Double-checked lock, so all instances share one AdStorage.
        if (AdStorage.instance == null) {
            synchronized(AdStorage::class.java) {
                if (AdStorage.instance == null) {
                    AdStorage.instance = AdStorage(ServiceLocator.resolve(AdListApi::class.java))
                }
            }
        }
        adStore = AdStorage.instance!!
        // Loading starts on construction, on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) { loadAd() }
    }

    private suspend fun loadAd() {
        loading = true
        loaded = false
        var throwable: Exception? = null
        var selectedCreative: HarbourAdEntity.AdCreative? = null
        try {
            currentEntity = adStore.getAdByType(slotId)

            // Refetch when nothing is stored for this slot, its queue is empty, or the stored
            // expiry time has passed. A null updateInterval counts as 0, so it always refetches.
            if (currentEntity == null || currentEntity!!.creativeIds?.peek() == null
                || (currentEntity!!.updateInterval ?: 0L) < System.currentTimeMillis()
            ) {    // must request
                currentEntity = adStore.fetchAd(slotId)
                currentEntity?.let {
                    val appsRepository = AppsRepository.getInstance()
                    // Keeps only creatives whose target package is not installed. A null package
                    // is checked as "".
                    val creatives = currentEntity!!.creative.orEmpty().filter {
                        !appsRepository.isAppInstalled(it.targetPackage ?: "")
                    }.map { it.adId }
                    // Keeps the server's queue order and drops ids of installed or unknown
                    // creatives.
                    val ids = currentEntity!!.creativeIds.orEmpty().filter { it in creatives }.toMutableList()
                    currentEntity!!.creativeIds = ConcurrentLinkedQueue(ids)

                    if (currentEntity!!.creativeIds.isNullOrEmpty()) {
                        throw IllegalStateException("has been installed in all ad")
                    }

                    // Reset before preloading so it reflects only this fetch.
                    currentEntity!!.loadCreativeIds = ArrayList()
                    // Preloads one creative at a time. receive() suspends until that creative's
                    // listener sends a result, then the next one starts.
                    for (creative in currentEntity!!.creative.orEmpty()) {
                        preloadCreative(loadChannel, creative)
                        loadChannel.isEmpty
                        loadChannel.receive()
                    }
                    // Turns the interval into an absolute expiry time. For example, 3600 becomes
                    // now + 3,600,000 ms. A null stays null.
                    currentEntity!!.updateInterval =
                        currentEntity!!.updateInterval?.times(1000)?.plus(System.currentTimeMillis())
                    adStore.updateAd(slotId, currentEntity!!)
                }
            }

            currentEntity?.let {
                val cc = it.creative?.firstOrNull {
                    it.adId == (currentEntity?.creativeIds?.firstOrNull() ?: -1)
                }
                if (cc != null) {
                    // Uses the head of the queue if it is already preloaded, and dequeues it.
                    if (currentEntity!!.loadCreativeIds!!.contains(cc.adId)) {
                        this.selectedCreative = cc
                        currentEntity!!.creativeIds?.poll()
                    } else {
                        // fall back to the first queued creative that is already loaded
                        if (!currentEntity!!.loadCreativeIds.isNullOrEmpty()) {
                            val index = currentEntity?.creativeIds?.indexOfFirst {
                                currentEntity!!.loadCreativeIds!!.contains(it)
                            } ?: -1
                            if (index != -1) {
                                this.selectedCreative = currentEntity?.creative?.firstOrNull {
                                    it.adId == currentEntity!!.creativeIds?.elementAt(index)
                                }
                                currentEntity?.creativeIds?.let { ids ->
                                    ids.remove(ids.elementAt(index))
                                }
                            }
                        }
                        // If no queued creative is preloaded, loads the head now and waits for its
                        // result. It is dequeued only if loading succeeds.
                        if (this.selectedCreative == null) {
                            preloadCreative(installChannel, cc)
                            installChannel.isEmpty
                            val loaded = installChannel.receive()
                            if (loaded) {
                                this.selectedCreative = cc
                                currentEntity!!.creativeIds?.poll()
                            }
                        }
                    }
                    // This sets the local that decides whether an ad object is built below. The
                    // creative shown is the field chosen above.
                    selectedCreative = cc
                }
            }

        } catch (e: Exception) {
            throwable = e
        }

        if (throwable == null) {
            if (selectedCreative != null) {
                try {
                    // A non-negative random id. It keys listeners and is passed to the activity as
                    // "sid".
                    sessionId = Random.nextLong(Long.MAX_VALUE).toString()
                    val interstitialAd = if (currentEntity?.creative == null) {
                        null
                    } else if (this.selectedCreative != null) {
                        OkInterstitialAd(this.selectedCreative!!, sessionId, slotId)
                    } else {
                        throw IllegalStateException("Harbour ${slotId} ad's resource can't be loaded")
                    }
                    this.interstitialAd = interstitialAd
                    if (interstitialAd == null) {
                        throw IllegalStateException("ad unit can not be null!")
                    }
                    // For action type 1, an already-installed target persists the remaining queue
                    // and fails. "has been installed" does not contain the all-installed text, so
                    // it reports code 2.
                    if (interstitialAd.targetActionType == 1 && AppsRepository.getInstance().isAppInstalled(
                            interstitialAd.targetPackage ?: ""
                        )
                    ) {
                        refreshEntity()
                        this.interstitialAd = null
                        throw IllegalStateException("has been installed")
                    }

                    listeners[sessionId!!] = InterstitialRef(this)
                    loaded = true
                    // Iterates over a snapshot, so listeners removed during the callbacks cannot
                    // disturb the loop.
                    copyListeners().forEach {
                        it.onShown(this)
                    }
                } catch (e: Exception) {
                    throwable = e
                }
            } else {
                throwable = IllegalStateException("Harbour ${slotId} ad's creative null error")
            }
        }
        if (throwable != null) {
            loaded = false
            copyListeners().forEach {
                when {
                    // Maps failure messages to codes: 3 all installed, 6 resource not loaded, 7 no
                    // creative, 2 anything else.
                    throwable.message?.contains("has been installed in all ad") == true -> it.onFailed(3)    // installed
                    throwable.message?.contains("resource can't be loaded") == true -> it.onFailed(6)   // creative can't be loaded
                    throwable.message?.contains("ad's creative null error") == true -> it.onFailed(7)   // creative is null
                    else -> it.onFailed(2)
                }
                it.onClosed(this)
                // Each listener is dropped after a failure, so a later load notifies only
                // listeners added again.
                removeListener(it)
            }
        }
        // Cleared last, so isLoading stays true until all listeners have been notified.
        loading = false
    }

    override fun canShow(): Boolean {
        super.canShow()
        return false
    }

    override fun show(
        parent: ViewGroup?,
        containerId: Int,
        activity: Activity?,
        listener: RewardedAdListener?,
        autoload: Boolean,
        confirm: Boolean
    ) {
        this.containerId = containerId
        interstitialAd?.let { interstitialAd ->
            val sid = sessionId ?: ""
            listeners.let {
                app.vpn.service.VpnApplication.appContext?.let { context ->
                    val intent = Intent(context, HarbourInterstitialActivity::class.java)
                    // NEW_TASK is required because the activity is started from an application
                    // context, not an Activity.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("type", slotId)
                    intent.putExtra("sid", sid)
                    intent.putExtra("ad", interstitialAd)
                    // Set before startActivity so the activity can read it when it is created.
                    HarbourInterstitialActivity.listener = it
                    context.startActivity(intent)
                }
            }
            GlobalScope.launch {
                interstitialAd.showInterstitialCoroutine(this@HarbourInterstitialAd)
            }
            GlobalScope.launch(Dispatchers.IO, block = HarbourInterstitialShowAction(this, null).asBlock<kotlinx.coroutines.CoroutineScope, Unit>())
        }
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            delay(1000)
        }
        // Cleared even when nothing was shown, so each loaded ad is shown at most once and getAd
        // returns null afterwards.
        interstitialAd = null
    }

    override fun getWeight(): Int {
        return slotId
    }

    override fun destroy() {

    }

    override fun getStatus(): Int {
        return priority
    }

    override fun addListener(listener: AdEventListener?) {
        if (listener == null) {
            return
        }
        // Ignores duplicates so one listener is not notified twice per event.
        if (!callbacks.contains(listener)) {
            callbacks.add(listener)
        }

    }

    override fun isDestroyed(): Boolean {
        return vpnConnected
    }

    override fun getAd(): Any? {
        return interstitialAd
    }

    override fun removeListener(listener: AdEventListener?) {
        callbacks.remove(listener)
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun getAdUnitId(): String {
        return sessionKey
    }

    override fun isClicked(): Boolean {
        return busy.get()
    }

    /**
     * Returns a copy, so callers can add or remove listeners while iterating.
     */
    fun copyListeners(): List<AdEventListener> {
        val list = ArrayList<AdEventListener>()
        for (v in callbacks) {
            list.add(v)
        }
        return list
    }

    /**
     * Preloads the logo and the background with shared counters, and the listeners report a single
     * result on the channel. The background request times out after 5 s.
     */
    fun preloadCreative(channel: Channel<Boolean>, creative: HarbourAdEntity.AdCreative) {
        try {
            val preloadCounter = Ref.IntRef()
            val loadCounter = Ref.IntRef()
            Glide.with(app.vpn.service.VpnApplication.appContext!!).asDrawable().load(creative.logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(CreativeLoadListener(
                    preloadCounter,
                    channel,
                    loadCounter,
                    this@HarbourInterstitialAd,
                    creative
                )).preload()
            Glide.with(app.vpn.service.VpnApplication.appContext!!).asDrawable().load(creative.backgroundUrl)
                .set(
                    HttpGlideUrlLoader.TIMEOUT, 5 * 1000
                )
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(ResourceLoadListener(
                    preloadCounter,
                    channel,
                    loadCounter,
                    this@HarbourInterstitialAd,
                    creative
                )).preload()
        } catch (e: Exception) {
        }
    }

    fun refreshEntity() {
        // With an empty queue the stored entry is deleted, forcing a fetch next time. Otherwise
        // the shortened queue is saved.
        if (currentEntity?.creativeIds?.peek() == null) {
            adStore.deleteByType(slotId)
        } else {
            adStore.saveAd(slotId, currentEntity!!)
        }
    }
}
