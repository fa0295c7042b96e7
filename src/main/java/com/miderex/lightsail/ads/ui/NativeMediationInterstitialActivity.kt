/*
 * Shows a Google Mobile Ads native ad as a full-screen interstitial and leaves all asset binding
 * to NativeAdRenderer along with the scene number from the intent. onCreate takes the ad out of
 * AdStore under the intent's key and finishes if the key or the entry is missing. Each exit path
 * destroys the ad and clears the field, so later callbacks find null and skip a second destroy.
 * This class does not return the ad to the store, even on a configuration change.
 */
package com.miderex.lightsail.ads.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import app.ads.AdInstance
import app.ads.actions.AdStore
import app.ads.actions.NativeAdRenderer
import app.ui.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.miderex.lightsail.widget.OkFrameLayout
import lightsail.vpn.free.proxy.unblock.R

@Keep
class NativeMediationInterstitialActivity : BaseActivity() {

    companion object {
        val TAG = NativeMediationInterstitialActivity::class.java.simpleName
    }

    private var ad: AdInstance? = null
    private var key: String = ""
    private var scene: Int = -1

    private fun initViews(ad: AdInstance, layout: ViewGroup) {

        val layoutId = R.layout.layout_native_interstitial_mediation_ads
        val view = LayoutInflater.from(layout.context).inflate(layoutId, layout, false)
        val adView = view.findViewById<View>(R.id.ad_view) as NativeAdView

        val nativeAd = ad.ad as NativeAd
        // The renderer receives the container and the inflated NativeAdView and fills and attaches
        // them according to scene.
        NativeAdRenderer.render(scene, layout, adView, nativeAd)

        findViewById<ImageView>(R.id.iv_ad_close)?.setOnClickListener {
            finish()
            ad.destroy()
            // Clearing the field makes the later onDestroy skip its destroy call.
            this.ad = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ad?.destroy()
        ad = null
    }

    override fun onDestroy() {
        ad?.destroy()
        ad = null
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

        // Removal hands the ad to this screen alone; a second launch with the same key finds
        // nothing and finishes.
        val remove = AdStore.adsByKey.remove(key)
        if (remove == null) {
            finish()
            return
        } else {
            ad = remove
        }

        setContentView(R.layout.activity_native_interstitial)
        initViews(ad!!, findViewById<OkFrameLayout>(R.id.fl_ads))
    }

}
