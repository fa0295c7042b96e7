/*
 * Shows a stored native ad as a full-screen interstitial, using an AdMob or Audience Network
 * native ad depending on the ad's priority value. onCreate reads a key and a scene number from the
 * intent, takes the ad out of AdStore under that key, and finishes at once if either the key or
 * the entry is missing. initViews then inflates the layout for that provider, binds the ad's
 * assets into it and wires the close button. The ad is destroyed on close by button or back key,
 * or on teardown other than a configuration change.
 */
package com.miderex.lightsail.ads.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdInstance
import app.ads.actions.AdStore
import app.ui.BaseActivity
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.miderex.lightsail.widget.OkFrameLayout
import lightsail.vpn.free.proxy.unblock.R

@Keep
class NativeInterstitialActivity : BaseActivity() {

    companion object {
        val TAG = NativeInterstitialActivity::class.java.simpleName
    }

    /**
     * Owned by this screen once it has been removed from AdStore; null until onCreate finds an
     * entry.
     */
    private var ad: AdInstance? = null
    /**
     * AdStore key from the intent; an absent extra becomes empty, which ends the screen in
     * onCreate.
     */
    private var key: String = ""
    /**
     * Layout variant from the "scene" extra, -1 when absent; only 3, 6 and 9 change the AdMob
     * rendering, and any other value takes the default branches.
     */
    private var scene: Int = -1

    private fun initViews(ad: AdInstance, layout: ViewGroup) {
        // provider 0 is AdMob, 1 is Facebook Audience Network
        val layoutId:Int
        // Choosing the layout first means an unsupported priority throws before anything is
        // inflated.
        when (ad.priority) {
            0 -> layoutId = R.layout.layout_native_interstitial_ads
            1 -> layoutId = R.layout.layout_native_interstitial_ads_fb
            else ->  throw IllegalStateException("unsupported ads provider")
        }
        when (ad.priority) {
            0 -> {
                val view = LayoutInflater.from(layout.context).inflate(layoutId, layout, false)
                val adsView = view.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
                val nativeAd = ad.ad as UnifiedNativeAd

                val tvTitle = adsView.findViewById<TextView>(R.id.ad_headline)
                tvTitle?.text = nativeAd.headline
                adsView.setHeadlineView(tvTitle)

                val ivIcon = adsView.findViewById<ImageView>(R.id.ad_icon)
                // The icon slot starts hidden and is shown, and registered as iconView, only when
                // the ad supplies a drawable.
                ivIcon?.visibility = View.GONE
                val icon = nativeAd.icon
                if (icon != null && icon.drawable != null) {
                    ivIcon?.setImageDrawable(nativeAd.icon.drawable)
                    adsView.iconView = ivIcon
                    ivIcon?.visibility = View.VISIBLE
                }

                val tvAdvertiser = adsView.findViewById<TextView>(R.id.ad_advertiser)
                // Empty advertiser text is hidden. Scene 9 always hides it, and scene 6 hides it
                // when a star rating exists so the stars take its place; every other scene shows
                // it.
                if (TextUtils.isEmpty(nativeAd.advertiser)) {
                    tvAdvertiser?.visibility = View.GONE
                } else {
                    when {
                        scene == 9 -> {
                            tvAdvertiser?.visibility = View.GONE
                        }
                        scene == 6 -> {
                            if (nativeAd.starRating != null) {
                                tvAdvertiser?.visibility = View.GONE
                            } else {
                                tvAdvertiser?.visibility = View.VISIBLE
                                tvAdvertiser?.text = nativeAd.advertiser
                            }
                        }
                        else -> {
                            tvAdvertiser?.visibility = View.VISIBLE
                            tvAdvertiser?.text = nativeAd.advertiser
                        }
                    }
                }

                adsView.advertiserView = tvAdvertiser

                // In scene 9 no rating bar is looked up, so stars stay unregistered and never
                // show, even when the ad has a rating.
                val starImageView = if (scene == 9) {
                    null
                } else {
                    adsView.findViewById<RatingBar>(R.id.ad_stars)
                }
                starImageView?.visibility = View.GONE

                val starRating = nativeAd.starRating
                // The rating bar is registered as starRatingView only when the ad carries a
                // rating; for example, 4.5 fills four and a half stars.
                if (starRating != null) {
                    val value = starRating!!.toDouble()
                    starImageView?.rating = value.toFloat()
                    adsView.starRatingView = starImageView
                    starImageView?.visibility = View.VISIBLE
                }

                val tvAdBody = adsView.findViewById<TextView>(R.id.ad_body)
                tvAdBody?.text = nativeAd.body
                adsView.bodyView = tvAdBody

                val priceView = adsView.findViewById<TextView>(R.id.ad_price)
                priceView?.text = nativeAd.price
                adsView.priceView = priceView

                val storeView = adsView.findViewById<TextView>(R.id.ad_store)
                storeView?.text = nativeAd.store
                adsView.storeView = storeView

                val btnAction = adsView.findViewById<Button>(R.id.ad_call_to_action)
                btnAction?.text = nativeAd.callToAction
                adsView.callToActionView = btnAction

                val adChoicesView = adsView.findViewById<AdChoicesView>(R.id.ad_choices)
                adsView.adChoicesView = adChoicesView

                val mediaView = adsView.findViewById<com.google.android.gms.ads.formats.MediaView>(R.id.ad_media)
                mediaView?.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                adsView.mediaView = mediaView

                // Media content is handed over only if the layout has a media view.
                mediaView?.let {
                    val mediaContent = nativeAd.mediaContent
                    it.setMediaContent(mediaContent)
                }

                val vc = nativeAd.videoController
                // Only video ads in scenes 3 and 6 resize the media view, and only when the video
                // reports a nonzero ratio and the view sits in a ConstraintLayout; scene 3 fixes
                // it at 16:7.
                if (vc.hasVideoContent()) {
                    if (scene == 3) {
                        if (vc.aspectRatio != 0f) {
                            val newAspectRatio = Math.max(1.0f, vc.aspectRatio)
                            val cl = mediaView?.layoutParams
                            val layoutParams = if (cl is ConstraintLayout.LayoutParams) cl else null
                            layoutParams?.apply {
                                dimensionRatio = "16:7"
                            }
                        }
                    } else if (scene == 6) {
                        // size the media view to the video's aspect ratio, at least 16:9
                        if (vc.aspectRatio != 0f) {
                            // For example, a 4:3 video (1.333) is raised to 1.778, giving about
                            // "177.8:100", while a 2.0 video keeps its ratio, giving "200.0:100".
                            val newAspectRatio = Math.max(16f / 9f, vc.aspectRatio)
                            val cl = mediaView?.layoutParams
                            val layoutParams = if (cl is ConstraintLayout.LayoutParams) cl else null
                            layoutParams?.apply {
                                dimensionRatio = "${newAspectRatio * 100}:100"
                            }
                        }
                    }
                }

                // Registering the native ad after all asset views are assigned lets the SDK attach
                // its tracking and clicks to those views.
                adsView.setNativeAd(nativeAd)

                // Clearing the container first leaves a single ad view in it.
                layout.removeAllViews()
                layout.addView(adsView)
            }
            1 -> {
                val adView = LayoutInflater.from(layout.context).inflate(layoutId, layout, false)
                    .findViewById<View>(R.id.ad_view) as NativeAdLayout
                val nativeAd = ad.ad as NativeAd
                // Drops any earlier view registration before this layout is bound through
                // registerViewForInteraction below.
                nativeAd.unregisterView()
                layout.addView(adView)

                // Add the AdChoices icon
                val llChoices = adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
                // The AdOptionsView is tied to both the ad and its layout, and it is placed first
                // in the choices container.
                val adOptionsView = AdOptionsView(layout.context, nativeAd, adView)
                llChoices.removeAllViews()
                llChoices.addView(adOptionsView, 0)

                val nativeAdIcon = adView.findViewById<MediaView>(R.id.ad_icon)
                val nativeAdTitle = adView.findViewById<TextView>(R.id.ad_title)
                val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.ad_sponsored)
                val nativeAdMedia = adView.findViewById<MediaView>(R.id.ad_media)
                val nativeAdSocialContext = adView.findViewById<TextView>(R.id.ad_social_context)
                val nativeAdBody = adView.findViewById<TextView>(R.id.ad_body)
                val nativeAdCallToAction = adView.findViewById<Button>(R.id.ad_call_to_action)

                // Setting the Text
                nativeAdTitle?.text = nativeAd.advertiserName
                nativeAdBody?.text = nativeAd.adBodyText
                nativeAdSocialContext?.text = nativeAd.adSocialContext
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when there is no call to action.
                nativeAdCallToAction?.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction?.text = nativeAd.adCallToAction
                nativeAdSponsoredLabel?.text = nativeAd.sponsoredTranslation

                // You can use the following to specify the clickable areas.
                val clickableViews = ArrayList<View>()

                // Only views found in the layout become clickable; the icon, social context and
                // sponsored label are left out.
                nativeAdCallToAction?.let { clickableViews.add(it) }
                nativeAdTitle?.let { clickableViews.add(nativeAdTitle) }
                nativeAdBody?.let { clickableViews.add(nativeAdBody) }
                nativeAdMedia?.let { clickableViews.add(nativeAdMedia)}

                // Media and icon views are passed separately so the SDK fills them with the ad's
                // own image content.
                nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews
                )
            }
            else ->  throw IllegalStateException("unsupported ads provider")
        }

        // Finishing before destroy leaves isFinishing true, so onDestroy does not destroy the ad a
        // second time.
        findViewById<ImageView>(R.id.iv_ad_close)?.setOnClickListener {
            finish()
            ad.destroy()
        }
    }

    /**
     * The default back handling finishes the screen, so onDestroy later skips the ad that is
     * destroyed here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ad?.destroy()
    }

    override fun onDestroy() {
        // Closing by button or back key already destroys the ad. On a configuration change the ad
        // goes back into the store for the recreated screen; any other teardown destroys it.
        if (!isFinishing) {
            ad?.let { if (isChangingConfigurations) AdStore.adsByKey.put(key, it) else it.destroy() }
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this, false)
        key = intent
            .getStringExtra("key")
            .let {
                if (it == null) ""
                else it
            }
        scene = intent
            .getIntExtra("scene", -1)
        if (TextUtils.isEmpty(key)) {
            finish()
            return
        }

        // Removing the entry gives this screen sole ownership; after a configuration change,
        // onDestroy puts the ad back under the same key so the recreated screen's onCreate can
        // take it again.
        val remove = AdStore.adsByKey.remove(key)
        if (remove == null) {
            finish()
            return
        } else {
            ad = remove
        }

        setContentView(R.layout.activity_native_interstitial)
        // The ad is known to be non-null here, because the null case returned above.
        initViews(ad!!, findViewById<OkFrameLayout>(R.id.fl_ads))
    }

}
