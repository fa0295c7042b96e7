/*
 * A full-screen activity that shows one OkInterstitialAd passed in its Intent and tells listeners
 * registered elsewhere when it closes. onCreate reads the ad and the session id from extras, and
 * initViews binds the text, the images and the click handlers; every ad view opens the ad and logs
 * the click. The static listener map, keyed by session id, links this screen to its
 * InterstitialRef. destroyAd notifies that entry and removes it when the user closes the ad,
 * presses back, or the activity is destroyed.
 */
package com.miderex.lightsail.ads.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.ads.InterstitialRef
import app.analysis.AnalyticsLogger
import app.image.IconRequestManager
import app.ui.BaseActivity
import app.proxy.util.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.miderex.lightsail.ads.model.OkInterstitialAd

import lightsail.vpn.free.proxy.unblock.R

@Keep
class HarbourInterstitialActivity : BaseActivity() {

    companion object {
        val TAG: String = HarbourInterstitialActivity::class.java.simpleName
        /**
         * Shared by all instances and keyed by session id. destroyAd() removes the entry.
         */
        var listener: HashMap<String, InterstitialRef> = HashMap()
    }

    /**
     * Null when the "ad" extra is missing; every use goes through a safe call, so the views then
     * stay empty and clicks do nothing.
     */
    var ad: OkInterstitialAd? = null
    var type = 0
    /**
     * Falls back to "" when the "sid" extra is absent, and that value is then used as the map key.
     */
    var sessionId = ""

    /**
     * Returning true from onResourceReady tells Glide the listener has handled the result, so the
     * drawable is set here and not by Glide.
     */
    class ImageLoadCallback(val view: ImageView) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            val drawable = resource
            if (drawable != null) {
                view.visibility = View.VISIBLE
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageDrawable(drawable)
            }
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // throws if Glide reports no exception
            e!!
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transparentStatusBar(false, false)
        setContentView(R.layout.layout_interstitial_ads)
        type = intent.getIntExtra("type", 0)
        sessionId = intent.getStringExtra("sid") ?: ""
        ad = intent.getParcelableExtra<Parcelable>("ad") as OkInterstitialAd?

        val container = findViewById<CoordinatorLayout>(R.id.cl_custom_interstitial_root)

        initViews(ad, container)
    }

    private fun startLoadingMessage(): String = "start loading interstitial pic"

    /**
     * Each listener gets onDismiss and then onClosed, and is removed from the interstitial.
     * Removing the map entry afterwards turns any later call into a no-op.
     */
    private fun destroyAd() {
        val ref = listener[sessionId]
        ref?.interstitial?.let {
            it.copyListeners().forEach { listener ->
                listener.onDismiss()
                listener.onClosed(it)
                it.removeListener(listener)
            }
        }

        listener.remove(sessionId)
    }

    override fun onDestroy() {
        destroyAd()

        super.onDestroy()
    }

    /**
     * destroyAd runs before super, which finishes the activity, so the onDestroy call that follows
     * finds no entry.
     */
    override fun onBackPressed() {
        destroyAd()

        super.onBackPressed()
    }

    /**
     * Logs nothing once destroyAd has removed the entry.
     */
    private fun onAdClick() {
        listener[sessionId]?.interstitial?.let {
            AnalyticsLogger.logPair(it.containerId, it.slotId)
        }
    }

    private fun initViews(ad: OkInterstitialAd?, interstitial: View) {
        interstitial.findViewById<TextView>(R.id.ad_headline)?.let {
            it.text = ad?.title

            // Each click calls open again, but the record action still runs only once per ad
            // instance because of its reported flag.
            it.setOnClickListener { view ->
                ad?.open(view.context)

                onAdClick()
            }
        }

        interstitial.findViewById<ImageView>(R.id.ad_icon)?.let {
            // The icon is hidden while the request is set up and shown straight after, since Glide
            // loads asynchronously. It is not disk-cached and gets 13dp rounded corners.
            it.visibility = View.GONE

            (Glide.with(it) as IconRequestManager).asDrawable().load(ad?.logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(RoundedCorners(AppUtils.dpToPx(it.context, 13f).toInt())).into(it)

            it.visibility = View.VISIBLE
            it.scaleType = ImageView.ScaleType.FIT_CENTER

            it.setOnClickListener { view ->
                ad?.open(view.context)

                onAdClick()
            }
        }

        interstitial.findViewById<TextView>(R.id.ad_body)?.let {
            it.text = ad?.desc

            it.setOnClickListener { view ->
                ad?.open(view.context)

                onAdClick()
            }
        }

        interstitial.findViewById<Button>(R.id.ad_call_to_action)?.let {
            it.text = ad?.buttonText

            // Uses the activity as the context, while the headline, icon and body use the clicked
            // view's context.
            it.setOnClickListener {
                ad?.open(this@HarbourInterstitialActivity)

                onAdClick()
            }
        }

        // ImageLoadCallback makes the view visible and center-crops it only when a drawable
        // arrives.
        interstitial.findViewById<ImageView>(R.id.ad_media)?.let {
            (Glide.with(it) as IconRequestManager).asDrawable().load(ad?.backgroundUrl).listener(ImageLoadCallback(it)).into(it)

            it.setOnClickListener {
                ad?.open(this@HarbourInterstitialActivity)

                onAdClick()
            }
        }

        interstitial.findViewById<ImageView>(R.id.iv_ad_close)?.let {
            it.setOnClickListener {
                // destroyAd() runs before finish(). The later onDestroy call then finds nothing to
                // notify.
                destroyAd()

                finish()
            }
        }
    }
}
