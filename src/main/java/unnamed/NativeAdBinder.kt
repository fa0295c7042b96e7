/*
 * Finishes binding a native ad once its layout has been inflated asynchronously. onInflateFinished
 * finds ad_view in the inflated view, casts it to the Google Mobile Ads or Facebook Audience
 * Network container that kind selects, and passes it with the ad and host container to the
 * renderer. The untyped constructor arguments must match the chosen kind or the casts fail.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import app.ads.FacebookNativeAd
import app.ads.NativeAdSlot
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import lightsail.vpn.free.proxy.unblock.R
import androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener as e

class NativeAdBinder(val kind: Int, val nativeAd: Any, val renderer: Any, val container: Any, val position: Any) : e {

    override fun onInflateFinished(view: View, i: Int, viewGroup: ViewGroup?) {
        when (kind) {
            // AdMob path; position is passed through to the renderer as an Int.
            ADMOB_NATIVE_AD_BINDER -> {
                (view!!.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView).apply {
                    (renderer as NativeAdSlot).populateAdView(container as ViewGroup, this, nativeAd as UnifiedNativeAd, position as Int)
                }
            }

            FACEBOOK_NATIVE_AD_BINDER -> {
                (view!!.findViewById<View>(R.id.ad_view) as NativeAdLayout).apply {
                    (renderer as FacebookNativeAd).bindAdViews(container as ViewGroup, this, nativeAd as NativeAd)
                }
            }

            else -> throw NullPointerException()
        }
    }

    companion object {
        const val ADMOB_NATIVE_AD_BINDER = 0
        const val FACEBOOK_NATIVE_AD_BINDER = 1
    }
}
