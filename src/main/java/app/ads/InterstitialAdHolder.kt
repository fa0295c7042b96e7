/*
 * Wraps one Google Mobile Ads InterstitialAd for a slot, creating it, attaching an AdListenerImpl
 * and starting its load in the constructor. The load runs in loadAdCoroutine on the main
 * dispatcher. The listener then updates loading, loaded and priority, and calls dismiss when the
 * ad closes. Registered AdEventListeners receive load, failure, dismiss and close callbacks,
 * always iterated over copies of the list. The AdInstance methods report fields as they stand:
 * getWeight returns slot, getStatus returns priority and getAdUnitId returns locationCode.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import com.google.android.gms.ads.InterstitialAd
import com.miderex.lightsail.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Interstitial ad holder with lifecycle management.
 *
 * This holder is responsible for:
 * - Loading interstitial ads
 * - Managing show/hide state
 * - Handling dismiss events
 */
internal class InterstitialAdHolder(
    val slot: Int,
    adId: String
) : AdInstance, AppApplication.Listener {

    /**
     * A plain ArrayList, changed by addListener, removeListener, dismiss and the load-failure
     * callback.
     */
    val listeners = ArrayList<AdEventListener>()
    val clicked = AtomicBoolean(false)
    val dismissed = AtomicBoolean(false)
    @JvmField
    val shown = AtomicBoolean(false)
    /**
     * Starts true and is cleared by the listener on either load or failure.
     */
    var loading = true
    var loaded = false
    /**
     * The first value comes from the VpnController singleton, created on demand. loadAdCoroutine
     * reassigns it before choosing the location code.
     */
    var adsEnabled = run {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        VpnController.instance!!.isVpnConnected()
    }
    /**
     * Stays -1 until show records a feature. The listener logs it on clicks.
     */
    var position = -1
    // Priority weight for ordering
    @JvmField
    var priority = 1
    // Country code or location identifier
    var locationCode = ""

    // The actual Google Mobile Ads interstitial instance
    @JvmField
    val ad = InterstitialAd(AdStateStore.getContext())

    /**
     * The ad unit id is set before the listener is attached and the load begins. The timestamp
     * taken here is shared with the listener, which later turns it into a duration.
     */
    init {
        ad.adUnitId = adId
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()
        ad.adListener = AdListenerImpl(this, adId, startTime)
        // GlobalScope ties the load to no lifecycle, so it runs even if nothing keeps this holder.
        GlobalScope.launch(Dispatchers.Main) {
            loadAdCoroutine(this@InterstitialAdHolder)
        }
    }

    /**
     * Returns a copy so callers can iterate while removeListener changes the list.
     */
    fun snapshotListeners(): List<AdEventListener> = listeners.toList()

    /**
     * Returns a constant 0 no matter what the priority field holds.
     */
    override fun getPriority(): Int = 0

    override fun getWeight(): Int = slot

    override fun getStatus(): Int = priority

    override fun destroy() {}

    /**
     * Returns false whatever the load state is.
     */
    override fun canShow(): Boolean = false

    /**
     * Attempts to show the interstitial.
     */
    override fun show(
        parent: ViewGroup?,
        feature: Int,
        activity: Activity?,
        callback: RewardedAdListener?,
        skipLoadCheck: Boolean,
        skipAdsCheck: Boolean
    ) {
        // Only feature is used. The other arguments are ignored, and the show itself runs in
        // ShowInterstitialJob on the main dispatcher.
        position = feature
        AnalyticsLogger.logShowRequest(ad.adUnitId)
        GlobalScope.launch(Dispatchers.Main, block = ShowInterstitialJob(this@InterstitialAdHolder, null).asBlock())
    }

    override fun getAdUnitId(): String = locationCode

    override fun getAd(): Any = ad

    /**
     * Returns adsEnabled, the VPN connection state.
     */
    override fun isDestroyed(): Boolean = adsEnabled

    override fun addListener(listener: AdEventListener?) {
        listener?.let {
            // Null listeners and listeners already in the list are ignored.
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    override fun removeListener(listener: AdEventListener?) {
        listeners.remove(listener)
    }

    /**
     * Becomes false once shown is set, even though the ad stays loaded.
     */
    override fun isLoaded(): Boolean = loaded && !shown.get()

    override fun isLoading(): Boolean = loading

    /**
     * Reports shown, not the clicked flag.
     */
    override fun isClicked(): Boolean = shown.get()

    /**
     * Dismiss the interstitial and clean up resources.
     *
     * - Null out adListener
     * - Notify listeners (onDismiss, onClosed)
     * - Clear listeners
     * - Reset shown flag
     */
    fun dismiss() {
        // Nothing resets dismissed, so this body runs at most once per holder, even if a close and
        // a failed retry both call it.
        if (dismissed.compareAndSet(false, true)) {
            // Detaching the listener first stops further SDK callbacks from reaching this holder.
            ad.adListener = null

            // Listeners iterate over a copy, so a callback can call removeListener safely before
            // clear runs.
            val activeListeners = ArrayList(listeners)
            for (listener in activeListeners) {
                listener.onDismiss()
                listener.onClosed(this)
            }
            listeners.clear()
            shown.getAndSet(false)
        }
    }
}
