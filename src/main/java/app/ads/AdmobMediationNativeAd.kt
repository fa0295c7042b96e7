/*
 * Wraps a native ad loaded through AdMob mediation and decides how to display it. Construction
 * builds an AdLoader whose load and ad listeners share one start-time Ref, then launches
 * AdmobLoadCoroutine, which fills testMode and adUnitId before loading. show() either hands the ad
 * to a full-screen activity through an AdStore key, or inflates a layout chosen by scene and
 * mediation adapter into the given container. Any call to show() sets the destroyed flag, after
 * which isLoaded() is false.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.miderex.lightsail.ads.ui.NativeMediationInterstitialActivity
import app.ads.actions.AdStore
import app.ads.actions.NativeAdRenderer
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import app.net.params.DeviceInfo
import app.proxy.util.AppUtils
import app.vpn.service.VpnApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class AdmobMediationNativeAd(@JvmField val adType: Int, private var adId: String) : AdInstance {
    var loaded: Boolean = false
    private var shown: Boolean = false
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var scene: Int = -1
    @JvmField
    var listeners: ArrayList<AdEventListener> = arrayListOf()  //广告的监听
    /**
     * Starts true because construction already begins a load; AdLoadedListener clears it.
     */
    @JvmField var loading = true
    @JvmField
    var adUnitId: String = ""
    /**
     * AdLoadedListener replaces this with a shared counter value when the cached id matches
     * adUnitId.
     */
    @JvmField
    var priority = 1
    /**
     * Set by show(); isLoaded() reports false once it is true.
     */
    private var destroyed = AtomicBoolean(false)
    var testMode = false
    @JvmField var clicked = AtomicBoolean(false)

    init {
        if (VpnController.instance == null) {
            synchronized(VpnController::class.java) {
                if (VpnController.instance == null) {
                    VpnController.instance = VpnController()
                }
            }
        }
        testMode = VpnController.instance!!.isVpnConnected()
        // Taken before the loader is built and shared with both listeners, so the measured time
        // includes the random delay in AdmobLoadCoroutine.
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()

        val context = AdStateStore.getContext()
        val loader: AdLoader = AdLoader.Builder(context, adId)
            .forNativeAd(AdLoadedListener(this, startTime))
            .withAdListener(
                MediationAdListener(
                    this,
                    adId,
                    startTime
                )
            )
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            )
            .build()

        // Not tied to any lifecycle, so the constructor returns before loading begins.
        GlobalScope.launch(Dispatchers.Main) {
            AdmobLoadCoroutine(this@AdmobMediationNativeAd, loader).run()
        }
    }

    companion object {
        @JvmStatic
        suspend fun loadWithRetry(ad: AdmobMediationNativeAd, loader: AdLoader?) {
            try {
                if (loader != null) {
                    val request: AdRequest = AdRequest.Builder().build()
                    loader.loadAd(request)
                } else {
                    return
                }
            } catch (exception: Exception) {
                delay(3000)
                try {
                    val request: AdRequest = AdRequest.Builder().build()
                    loader!!.loadAd(request)
                } catch (retryException: Exception) {
                    ad.getListeners().forEach { p ->
                        p.onDismiss()
                        p.onClosed(ad)
                    }
                }
            }
        }

        suspend fun fetchCountryCode(ad: AdmobMediationNativeAd): String {
            // Outside test mode this is the device country. In test mode it is the uppercased city
            // abbreviation, with the device country as fallback when the city or its abbreviation
            // is null.
            if (!ad.testMode) {
                return DeviceInfo.getCountryCode()
            }
            val vo = AdStateStore.getCity()
            return vo?.abbreviation?.uppercase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
        }

    }

    override fun canShow(): Boolean {
        return shown
    }

    override fun getWeight(): Int {
        return adType
    }

    override fun show(
        container: ViewGroup?,
        scene: Int,
        activityContext: Activity?,
        placementListener: RewardedAdListener?,
        interstitialMode: Boolean,
        forceShow: Boolean
    ) {
        this.scene = scene

        // Without a container the ad is shown in its own full-screen activity.
        if (container == null) {
            // A random UUID is hashed into a unique key, which the activity receives as the "key"
            // extra to look this ad up in AdStore.
            val key = AppUtils.instance.md5Hex(
                UUID.randomUUID().toString()
            )
            AdStore.adsByKey[key] = this
            val applicationContext = VpnApplication.appContext

            if (applicationContext != null) {
                val intent = Intent(applicationContext, NativeMediationInterstitialActivity::class.java)
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", key)
                intent.putExtra("scene", scene)
                applicationContext.startActivity(intent)
            }
            // This is set even when appContext is null and no activity starts.
            destroyed.getAndSet(true)
            shown = true
            return
        }

        val theAd = nativeAd
        if (theAd != null) {
            val adapter = theAd.responseInfo?.mediationAdapterClassName
            // The Facebook adapter maps to 1 and the AdMob adapter to 0. Any other adapter, or a
            // missing responseInfo, maps to -1.
            val provider = when {
                adapter?.equals(
                    "com.google.ads.mediation.facebook.FacebookMediationAdapter",
                    ignoreCase = true
                ) == true -> 1

                adapter?.equals("com.google.ads.mediation.admob.AdMobAdapter", ignoreCase = true) == true -> 0
                else -> -1
            }

            val layoutInflater = LayoutInflater.from(container.context)
            val hasVideo = theAd.mediaContent.hasVideoContent()
            val layout: Int
            if (scene == 3) {
                // For scene 3, a provider of -1 throws instead of choosing a layout.
                layout = when (provider) {
                    0, 1 -> R.layout.layout_unified_ads_mediation_usage_report
                    2 -> R.layout.item_usage_ads4
                    else -> throw IllegalArgumentException(
                        "can't found specified layout for provider=" + provider + " and scene=" + scene + " adapter=" + theAd.responseInfo?.mediationAdapterClassName.toString()
                    )
                }
            } else if (scene == 6) {
                layout = R.layout.layout_unified_ads_mediation_stop_connection
            } else {
                // For example, scene 15 with provider 1 while getCurrentType() is 3 gives false,
                // so the video layout is used.
                val usePicture = when (scene) {
                    9 -> false
                    15 -> if (provider == 0) !hasVideo else AdsRepository.getInstance().getCurrentType() != 3
                    else -> !hasVideo
                }
                layout = if (usePicture) R.layout.layout_unified_ads_mediation_home_picture else R.layout.layout_unified_ads_mediation_home_video
            }

            // The layout is inflated without attaching it. The cast fails if the layout's ad_view
            // is not a NativeAdView.
            val adView =
                layoutInflater.inflate(layout, container, false).findViewById<View>(R.id.ad_view) as NativeAdView

            NativeAdRenderer.render(scene, container, adView, theAd)

            getListeners().forEach { p -> p.onLoaded() }
            AnalyticsLogger.logError(adId)
        }
        // Set whether or not a native ad was present.
        destroyed.getAndSet(true)
    }

    fun getListeners(): List<AdEventListener> {
        // Returns a copy so callbacks can add or remove listeners while callers iterate.
        return listeners.toList()
    }

    override fun destroy() {
        // Listeners are told first, then the ad is released and cleared, so getAd() returns null
        // afterwards.
        getListeners().forEach { it.onDismiss(); it.onClosed(this) }
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun getStatus(): Int {
        return priority
    }

    override fun addListener(listener: AdEventListener?) {
        if (listener == null) return
        // Duplicates, judged by equals, are ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: AdEventListener?) {
        listeners.remove(listener)
    }

    override fun getAd(): Any? {
        return nativeAd
    }

    override fun getAdUnitId(): String {
        return adUnitId
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun isDestroyed(): Boolean {
        return testMode
    }

    override fun isClicked(): Boolean {
        return destroyed.get() == true
    }

    override fun isLoaded(): Boolean {
        return loaded && destroyed.get() == false
    }

    override fun isLoading(): Boolean {
        return loading
    }
}
