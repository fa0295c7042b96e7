/*
 * Wraps a Facebook Audience Network NativeAd as an AdInstance. Construction starts loading right
 * away on the main thread, and show inflates a layout asynchronously and binds the stored ad into
 * it. The server code used for ranking depends on the VPN state read at creation. Listeners are
 * notified through a copy of the list, so a callback may add or remove listeners.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.home.repository.VpnRepository
import app.location.store.CityAndServersType
import app.location.store.PremiumTimeTracker
import app.datasource.okhttp.DeviceInfo
import app.vpn.service.BaseApplication
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.miderex.lightsail.location.model.CityAndServersVo
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FacebookNativeAd(@JvmField val adType: Int, adId: String) :
    AdInstance {

    var canShow = false
    var loaded = false
    /**
     * show consumes this and resets it to null, so each stored ad is displayed at most once.
     */
    var pendingAd: NativeAd? = null // 保存下一个要展示的ad
    /**
     * Starts true because the constructor begins loading immediately.
     */
    var loading = true
    /**
     * Set from the VPN connection state in init; isVpnOn returns it and getServerCode branches on
     * it.
     */
    var enabled = false
    var listeners: MutableList<AdEventListener> = ArrayList()
    var nativeAd: NativeAd
    internal var attachListener = NativeAdDetachListener(this)

    init {
        enabled = VpnRepository.getInstance().isConnected()
        nativeAd = NativeAd(BaseApplication.getContext(), adId)
        nativeAd.setAdListener(FbNativeAdListener(this, Ref.LongRef().apply {
            element = System.currentTimeMillis()
        }))
        enabled = VpnRepository.getInstance().isConnected()
        // Loading runs in a coroutine so the 3 second retry delay does not block construction.
        GlobalScope.launch(Dispatchers.Main) {
            loadAdWithRetry()
        }
    }

    override fun show(
        parent: ViewGroup?,
        layoutId: Int?,
        activity: Activity?,
        me: AdHandle?
    ) {
        // A native ad needs a container and a layout to inflate, so either one being null throws.
        if (parent == null || layoutId == null) {
            throw IllegalStateException("can not use native ad without parent view and layoutId")
        }

        // Inflation finishes later, so binding happens in the callback while onShown is sent right
        // away, before the view exists. With no stored ad, nothing is shown and no listener is
        // told.
        pendingAd?.let { ad ->
            androidx.asynclayoutinflater.view.AsyncLayoutInflater(parent.context).inflate(layoutId, parent) { view, _, _ ->
                bindAdViews(parent, view as NativeAdLayout, ad)
            }
            listenerSnapshot().forEach {
                it.onShown()
            }
        }
        // Cleared even when nothing was stored, so a second show without a new load does nothing.
        pendingAd = null
        return
    }

    fun bindAdViews(
        parent: ViewGroup,
        resultAdView: NativeAdLayout,
        fbNativeAd: NativeAd
    ) {
        // Setup the Native Ad View.
        // 清除既有的 view 信息，如果之间存在的话
        fbNativeAd.unregisterView()
        // The async inflater uses the parent only for layout parameters and does not attach the
        // view, so it is added here.
        parent.addView(resultAdView)
        // Setting the AdChoices.
        val adChoicesContainer = resultAdView.findViewById<LinearLayout>(
            R.id.ad_choices_container
        )
        // The container is cleared before the AdOptionsView is placed at index 0, so rebinding
        // does not stack several choice icons.
        val adOptionsView = AdOptionsView(
            parent.context, fbNativeAd, resultAdView
        )
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Setting all other Views.
        val nativeAdIcon = resultAdView.findViewById<AdIconView>(R.id.ad_icon)
        val nativeAdTitle = resultAdView.findViewById<TextView>(R.id.ad_title)
        val nativeAdMedia = resultAdView.findViewById<MediaView>(R.id.ad_media)
        val nativeAdSocialContext = resultAdView
            .findViewById<TextView>(R.id.ad_social_context)
        val nativeAdBody = resultAdView.findViewById<TextView>(R.id.ad_body)
        val sponsoredLabel = resultAdView.findViewById<TextView>(R.id.ad_sponsored)
        val nativeAdCallToAction = resultAdView
            .findViewById<Button>(R.id.ad_call_to_action)

        // Setting the Text.
        nativeAdTitle.text = fbNativeAd.advertiserName
        nativeAdBody.text = fbNativeAd.adBodyText
        nativeAdSocialContext.text = fbNativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.visibility = if (fbNativeAd.hasCallToAction())
            View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = fbNativeAd.adCallToAction
        sponsoredLabel.text = fbNativeAd.sponsoredTranslation
        val clickableViews: MutableList<View> = ArrayList<View>()
        clickableViews.add(resultAdView)
        clickableViews.add(nativeAdCallToAction)
        // Register the ad layout and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(
            resultAdView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
        parent.addOnAttachStateChangeListener(attachListener)
    }

    override fun isVpnOn(): Boolean {
        return enabled
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun getAdSlot(): Int {
        return adType
    }

    /**
     * Example: with VPN on and a saved server whose abbreviation is "us", the result is "US". With
     * no saved server or no abbreviation, or with VPN off, the device country code is used.
     */
    override fun getServerCode(): String {
        return if (isVpnOn()) {
            // Uppercasing with Locale.ENGLISH avoids locale-specific case rules such as the
            // Turkish dotted i.
            BaseApplication.getPref().getString("UserSelectServer", null)?.let {
                PremiumTimeTracker.gson
                    .fromJson(it, CityAndServersType().type)
                        as CityAndServersVo?
            }?.abbreviation?.toUpperCase(Locale.ENGLISH) ?: let {
                DeviceInfo.getCountryCode()
            }
        } else {
            DeviceInfo.getCountryCode()
        }
    }

    /**
     * Null is ignored. The same listener can be added twice and is then notified twice.
     */
    override fun addListener(e: AdEventListener?) {
        e?.let {
            listeners.add(e)
        }
    }

    override fun removeListener(e: AdEventListener?) {
        e?.let {
            listeners.remove(e)
        }
    }

    // 避免遍历和修改共享变量冲突
    fun listenerSnapshot() = listeners.toList()

    fun snapshotListeners() = listeners.toList()

    /**
     * Only a synchronous exception from loadAd triggers the single retry, which runs after 3
     * seconds. If the retry also throws, every listener gets onDismiss and then onRemoved, so
     * owners drop this ad.
     */
    suspend fun loadAdWithRetry() {
        try {
            nativeAd.loadAd()
        } catch (t: Exception) {
            // ignore first
            // retry
            delay(3000)
            try {
                nativeAd.loadAd()
            } catch (t: Exception) {
                listenerSnapshot().forEach {
                    it.onDismiss()
                    it.onRemoved(this)
                }
            }
        }
    }
}
