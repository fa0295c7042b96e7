/*
 * Loads one unified native ad as soon as the slot is constructed, then later inflates a layout
 * asynchronously and binds the ad into a caller's view group. The init block builds an AdLoader
 * whose callbacks update the loading and loaded flags, log timing and analytics, and notify a
 * snapshot of the listeners. The load is posted to the main thread and retried once after three
 * seconds if the call throws. show hands the held ad to populateAdView and drops the slot's
 * reference, and getServerCode reports either the chosen VPN server or the device country.
 */
package app.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.analysis.AnalysisRepository
import app.datasource.okhttp.DeviceInfo
import app.home.repository.VpnRepository
import app.location.store.PremiumTimeTracker
import app.vpn.service.BaseApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.location.model.CityAndServersVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import java.util.Locale

class NativeAdSlot(private val type: Int,adId: String): AdInstance {

    /**
     * addListener does not check for an existing entry, so a listener added twice is notified
     * twice.
     */
    internal val listeners = mutableListOf<AdEventListener>()
    /**
     * One detach listener is created per slot and attached to each root the ad is put into.
     */
    private val attachListener = NativeAdSlotDetachListener(this)

    /**
     * Set from the VPN state while the load is set up and never refreshed afterwards; it drives
     * both isVpnOn and getServerCode.
     */
    private var premium = false
    /**
     * Holds the loaded ad until show takes it; a newer ad destroys the previous one before
     * replacing it.
     */
    internal var nativeAd: UnifiedNativeAd? = null
    /**
     * Starts true because the init block begins loading at once.
     */
    private var loading = true
    private var loaded = false


    /*
     * Binds the ad's headline, icon, rating, call to action and media to the views
     * of the inflated layout and puts the ad view into root.
     */

    internal fun populateAdView(root: ViewGroup, container: UnifiedNativeAdView, ad: UnifiedNativeAd, layoutId: Int) {

        val adHeadline = container.findViewById<TextView>(R.id.ad_headline)
        adHeadline?.text = ad.getHeadline()
        container.setHeadlineView(adHeadline)

        // The icon view is hidden first, and is only registered and made visible when the ad
        // carries an icon drawable; the star rating below follows the same pattern.
        val adIcon = container.findViewById<ImageView>(R.id.ad_icon)
        adIcon?.visibility = View.GONE
        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            adIcon?.setImageDrawable(ad.getIcon().getDrawable())
            container.setIconView(adIcon)
            adIcon?.visibility = View.VISIBLE
        }

        val adAdvertiser = container.findViewById<TextView>(R.id.ad_advertiser)
        if (!TextUtils.isEmpty(ad.getAdvertiser())) {
            adAdvertiser?.visibility = View.VISIBLE
            adAdvertiser?.text = ad.getAdvertiser()
        } else {
            adAdvertiser?.visibility = View.GONE
        }
        container.setAdvertiserView(adAdvertiser)

        val adStars = container.findViewById<RatingBar>(R.id.ad_stars)
        adStars?.visibility = View.GONE
        if (ad.getStarRating() != null) {
            adStars?.rating = ad.getStarRating().toFloat()
            container.setStarRatingView(adStars)
            adStars?.visibility = View.VISIBLE
        }

        val adBody = container.findViewById<TextView>(R.id.ad_body)
        adBody?.text = ad.getBody()
        container.setBodyView(adBody)

        val adPrice = container.findViewById<TextView>(R.id.ad_price)
        adPrice?.text = ad.getPrice()
        container.setPriceView(adPrice)

        val adStore = container.findViewById<TextView>(R.id.ad_store)
        adStore?.text = ad.getStore()
        container.setStoreView(adStore)

        val adButton = container.findViewById<Button>(R.id.ad_call_to_action)
        adButton?.text = ad.getCallToAction()
        container.setCallToActionView(adButton)

        val adChoices = container.findViewById<AdChoicesView>(R.id.ad_choices)
        container.setAdChoicesView(adChoices)

        val mediaView = container.findViewById<MediaView>(R.id.ad_media)
        mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        container.setMediaView(mediaView)

        val videoController = ad.videoController

        // The media view's ratio depends on the layout and on the video's aspect ratio.
        if (videoController.hasVideoContent()) {
            // An aspect ratio of 0 skips both layout-specific branches and falls back to 16:9.
            if(layoutId == R.layout.item_usage_ads && videoController.aspectRatio != 0f){
                mediaView?.let {
                    val aspectRatio = Math.max((16/9).toFloat(), videoController.aspectRatio)
                    val params = mediaView.layoutParams as? ConstraintLayout.LayoutParams
                    // For item_usage_ads the ratio is fixed at 16:10 whatever the video's shape.
                    params?.dimensionRatio = "16:10"
                }
            }else if(layoutId == R.layout.layout_unified_ads3 && videoController.aspectRatio != 0f){
                mediaView?.let {
                    val aspectRatio = Math.max(16f / 9, videoController.aspectRatio)
                    val params = mediaView.layoutParams as? ConstraintLayout.LayoutParams
                    // The video ratio is raised to at least 16:9 and written as width:100. A 2.0
                    // video gives "200.0:100", while a 1.5 video is raised to about 1.78, giving
                    // roughly "177.8:100".
                    params?.dimensionRatio = aspectRatio.times(100).toString() + ":100"
                }
            }else{
                mediaView?.let {
                    val params = mediaView.layoutParams as? ConstraintLayout.LayoutParams
                    params?.dimensionRatio = "16:9"
                }
            }

        } else {
            mediaView?.let {
                val params = mediaView.layoutParams as? ConstraintLayout.LayoutParams
                params?.dimensionRatio = "16:9"
            }
        }

        // The ad is attached only after every asset view is registered, and the container then
        // replaces whatever the root was showing.
        container.setNativeAd(ad)
        root.removeAllViews()
        root.addView(container)
        root.addOnAttachStateChangeListener(attachListener)
    }

    override fun getAdSlot() = type

    override fun show(parent: ViewGroup?, layoutId: Int?, activity: Activity?, handle: AdHandle?) {
        // A native ad needs a view to live in, so a missing parent or layout throws instead of
        // dropping the ad silently.
        if(parent == null || layoutId == null){
            throw IllegalStateException("can not use native ad without parent view and layoutId")
        }
        // When no ad is held this block is skipped, nothing is inflated and no listener hears
        // onShown.
        nativeAd?.apply {
            AsyncLayoutInflater(parent.context).
                    inflate(layoutId, parent) { view, _, _ ->
                        populateAdView(parent, view as UnifiedNativeAdView, this, layoutId)
                    }

            // Listeners hear onShown right away, before the asynchronous inflation has bound the
            // ad; onAdImpression later sends onShown again.
            getListeners().forEach{ it.onShown() }
        }
        // Clearing the reference lets each loaded ad be shown only once, while the inflation
        // callback keeps its own reference to the ad. isLoaded still reports true afterwards.
        nativeAd = null

    }

    override fun addListener(listener: AdEventListener?) {
        if(listener != null){
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: AdEventListener?) {
        if(listener != null){
            listeners.remove(listener)
        }
    }

    override fun getServerCode(): String {
        // With premium set, the saved UserSelectServer JSON is parsed and its abbreviation
        // upper-cased, so "us" becomes "US". A missing preference or abbreviation falls back to
        // the device country code, as does the non-premium case.
        val server = if(premium) {
            val server = BaseApplication.pref.getString("UserSelectServer", null)?.let { string ->
                PremiumTimeTracker.gson.fromJson<CityAndServersVo>(string, object : TypeToken<CityAndServersVo>() {}.type)
            }
            server?.abbreviation?.toUpperCase(Locale.ENGLISH) ?: DeviceInfo.getCountryCode()
        }else{
            DeviceInfo.getCountryCode()
        }
        return server
    }

    override fun isVpnOn(): Boolean {
        return premium
    }

    /**
     * Callbacks iterate over this copy, so a listener that removes itself or others during a
     * callback does not disturb the loop.
     */
    fun getListeners(): List<AdEventListener> = listeners.toList()

    init {
        loading = true

        // premium is read here and again just before the load is launched, and the later value is
        // the one kept.
        premium = VpnRepository.getInstance().isConnected()
        val loadingTime = System.currentTimeMillis()

        val builder = AdLoader.Builder(BaseApplication.context, adId)

        builder.forUnifiedNativeAd { unifiedNativeAd ->
            AnalysisRepository.getInstance()!!.logAdEvent(type, "loaded", getListeners().size)

            // A second ad from the same loader destroys the one still held before taking its
            // place.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            loading = false
            loaded = true
            AnalysisRepository.getInstance()!!.logTrafficAllRegion((System.currentTimeMillis() - loadingTime).toInt(), 0,
                    type, 2019, nativeAd?.responseInfo?.toString(), getServerCode())

           getListeners().forEach { lis ->
                lis.onLoaded()
            }
        }
        val adLoader = builder.withAdListener(object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdClicked() {
                // Log the click event or other custom behavior.
                AnalysisRepository.getInstance()!!.logAds(ga_ads_click, ParamsBundle()
                        .put(ga_type, type)
                        .put(ga_state, if (isVpnOn()) ParamsBundle.CONNECTED else ParamsBundle.DISCONNECTED)
                        .put(ga_network, if (NetworkUtils.getInstance().isGoodNetwork)
                            ParamsBundle.GOOD else ParamsBundle.BAD)
                        .put(ga_ad_click, "native")
                        .put(ga_location, if (isVpnOn()) getServerCode() else GeoUtils.getShortCountryName())
                )

                getListeners().forEach{ it.onClick() }
            }

            override fun onAdImpression() {
                AnalysisRepository.getInstance()!!.logAds(ga_ads_show, ParamsBundle()
                        .put(ga_type, type)
                        .put(ga_state, if (isVpnOn()) ParamsBundle.CONNECTED else ParamsBundle.DISCONNECTED)
                        .put(ga_network, if (NetworkUtils.getInstance().isGoodNetwork)
                            ParamsBundle.GOOD else ParamsBundle.BAD)
                        .put(ga_location, if (isVpnOn()) getServerCode() else GeoUtils.getShortCountryName())
                        .put(ga_ad_type, "native")
                        .put(ga_network_type, NetworkUtils.getInstance().simpleNetworkType)
                )
                // The server name preference is logged only when premium is set; otherwise
                // "Unknown" is logged.
                AnalysisRepository.getInstance()!!.logFbAdImpression(if (isVpnOn()) BaseApplication.pref.getString(serverName,"Unknown") else "Unknown")
                getListeners().forEach { it.onShown() }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // Both flags are cleared, so isLoading and isLoaded report false, and listeners
                // receive the raw error code.
                AnalysisRepository.getInstance()!!.logAdEvent(type, "fail[$errorCode]", getListeners().size)
                loading = false
                loaded = false
                AnalysisRepository.getInstance()!!.logTrafficAllRegion((System.currentTimeMillis() - loadingTime).toInt(), errorCode, type, 2019, "error", getServerCode())

                getListeners().forEach { it.onLoadedFailed(errorCode) }
            }
        }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

        premium = VpnRepository.getInstance().isConnected()
        // Dispatchers.Main posts the load rather than running it inline, so listeners added right
        // after construction are in place before the request starts.
        GlobalScope.launch(Dispatchers.Main) {
            loadAdSuspend(adLoader)
        }
    }

    private suspend fun loadAdSuspend(adLoader: AdLoader?){
        if(adLoader == null)
            return

        // If loadAd throws, it is called once more after three seconds. If that also throws, every
        // listener gets onDismiss followed by onRemoved with this slot.
        try {
            adLoader.loadAd(AdRequest.Builder().build())
        }catch (e: Exception){
            delay(3000)
            try {
                adLoader.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                getListeners().forEach {
                    it.onDismiss()
                    it.onRemoved(this)
                }
            }
        }
    }

    override fun isLoading() = loading

    override fun isLoaded() = loaded

}
