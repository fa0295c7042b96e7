/*
 * Builds a Google Mobile Ads anchored adaptive banner whose width is the screen width minus 20 dp
 * on each side. It attaches a load listener, then starts loading on the main dispatcher through
 * AdmobBannerLoader, which refreshes adFree and label before calling loadAdWithRetry. show() moves
 * the banner view into a caller's container and marks it shown. destroy() tells each listener the
 * ad is closed and releases the view.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.net.params.DeviceInfo
import app.home.VpnRepository
import app.proxy.util.AppUtils
import app.vpn.service.VpnApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdmobBannerAd(
    private val adType: Int,
    adId: String
) : AdInstance {

    /**
     * addListener keeps this free of nulls and duplicates; callbacks iterate listenersSnapshot()
     * copies, so a listener removing itself mid-callback does not disturb the loop.
     */
    private val listeners = mutableListOf<AdEventListener>()
    /**
     * Set by show() and never cleared, so isLoaded() stays false afterwards.
     */
    private val shown = AtomicBoolean(false)
    private val requested = AtomicBoolean(false)
    /** Set on the first click (AdLoadListener2), so the click screen is logged once per banner. */
    internal val clicked = AtomicBoolean(false)
    private val attachListener = BannerDetachListener(this)

    internal var slot = -1
    internal var priority = 1
    internal var loading: Boolean = true
    internal var loaded: Boolean = false
    /**
     * Read once here from the VPN state and read again in startLoadAd before the label is
     * resolved.
     */
    var adFree: Boolean = VpnRepository.instance!!.isVpnConnected()
    var label: String = ""

    internal var adView: AdView? = null

    init {
        val filterState = AdsRepository.TAG
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()

        val context = VpnApplication.appContext!!
        adView = AdView(context)

        // Double-checked creation under a lock on VpnApplication's class, so concurrent
        // constructions create the shared WindowManager only once.
        if (VpnApplication.windowManager == null) {
            synchronized(VpnApplication::class.java) {
                if (VpnApplication.windowManager == null) {
                    val wm = VpnApplication.appContext!!.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    VpnApplication.windowManager = wm
                }
            }
        }

        val windowManager = VpnApplication.windowManager
        var adSize: AdSize? = null
        val display = windowManager?.defaultDisplay
        if (display != null) {
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // Example: 1080 px wide at density 2.75, with 20 dp giving 55 px, leaves 1080 - 110 =
            // 970 px, which is 970 / 2.75 ≈ 352.7, truncated to 352 dp.
            val screenWidthPx = metrics.widthPixels.toFloat()
            val usableWidthPx = screenWidthPx - AppUtils.dpToPx(context, 20.0f) * 2
            val usableWidthDp = (usableWidthPx / metrics.density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, usableWidthDp)
        }

        adView!!.setAdSize(adSize)
        // startTime is captured at construction, so any timing taken from it includes the random
        // pre-load delay.
        adView?.adListener = AdLoadListener2(this, adId, startTime)
        adView?.adUnitId = adId

        val loader = AdmobBannerLoader(this, adView)
        // The loader is launched on the main dispatcher, where the view is loaded.
        GlobalScope.launch(Dispatchers.Main) { loader.startLoadAd() }
    }

    companion object {
        /**
         * The city abbreviation is used only while adFree and when a city with an abbreviation is
         * stored, e.g. "de" becomes "DE". Otherwise the device country code is used.
         */
        suspend fun resolveCityAbbreviation(banner: AdmobBannerAd): String {
            return if (banner.adFree) {
                val city = AdStateStore.getCity()
                city?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.countryCode
            } else {
                DeviceInfo.countryCode
            }
        }

        /**
         * A first failure waits 3 s and tries once more. If that also throws, each listener gets
         * onDismiss and then onClosed, as destroy() does.
         */
        suspend fun loadAdWithRetry(banner: AdmobBannerAd, adView: AdView?) {
            var triedRecovery = false
            try {
                adView?.loadAd(AdRequest.Builder().build())
                return
            } catch (e: Exception) {
                triedRecovery = true
            }
            if (triedRecovery) {
                delay(3000)
                try {
                    adView?.loadAd(AdRequest.Builder().build())
                } catch (e: Exception) {
                    banner.listenersSnapshot().forEach { listener ->
                        listener.onDismiss()
                        listener.onClosed(banner)
                    }
                }
            }
        }
    }

    override fun getWeight(): Int = adType
    override fun getStatus(): Int = priority
    override fun getAdUnitId(): String = label
    override fun getPriority(): Int = 0
    override fun isLoading(): Boolean = loading
    override fun getAd(): Any? = adView

    override fun addListener(listener: AdEventListener?) {
        listener ?: return
        if (listener !in listeners) listeners.add(listener)
    }

    override fun removeListener(listener: AdEventListener?) {
        listeners.remove(listener)
    }

    fun listenersSnapshot(): List<AdEventListener> = listeners.toList()

    override fun show(
        parent: ViewGroup?,
        placement: Int,
        activity: Activity?,
        listener: RewardedAdListener?,
        pressed: Boolean,
        long: Boolean
    ) {
        parent ?: throw IllegalStateException("We need a parent view for showing banner ads")
        slot = placement
        val view = adView
        if (view != null) {
            // A View can have only one parent, so the target container is emptied and the view is
            // detached from any previous container before addView.
            parent.removeAllViews()
            (view.parent as? ViewGroup)?.removeAllViews()
            view.addOnAttachStateChangeListener(attachListener)
            parent.addView(view)
            AnalyticsLogger.logError(adView?.adUnitId)
        }
        shown.getAndSet(true)
    }

    /**
     * Counts as loaded only until the banner has been shown once.
     */
    override fun isLoaded(): Boolean = loaded && !shown.get()
    override fun isClicked(): Boolean = shown.get()
    override fun canShow(): Boolean = false
    override fun isDestroyed(): Boolean = adFree

    override fun destroy() {
        val filterState = AdsRepository.TAG
        listenersSnapshot().forEach { listener ->
            listener.onDismiss()
            listener.onClosed(this)
        }
        adView?.destroy()
        // Once cleared, getAd() returns null and a later show() adds nothing.
        adView = null
    }
}
