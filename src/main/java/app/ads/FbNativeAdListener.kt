/*
 * Receives ad SDK callbacks for one FacebookNativeAd, updates its load flags and pending ad,
 * reports the outcome to a snapshot of its listeners, and logs the load time for each outcome. The
 * shared LongRef holds the load start time on entry and is overwritten with the elapsed
 * milliseconds before logging.
 */
package app.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import app.analysis.AnalysisRepository
import kotlin.jvm.internal.Ref
import java.util.Locale

class FbNativeAdListener(
    private val nativeAd: FacebookNativeAd,
    private val callback: Ref.LongRef) : NativeAdListener {

    override fun onAdLoaded(ad: Ad?) {

        if (ad == null) {
            nativeAd.canShow = true

            // A null ad takes the failure path with code 2, even though the SDK reported a load.
            nativeAd.snapshotListeners()
                .forEach {
                    it.onFailed(2)
                }

            //流量埋点

            callback.element = System.currentTimeMillis() - callback.element

            // Elapsed time is now minus the stored start, e.g. start 1000 and now 1450 logs 450;
            // this branch logs -1 with the device country instead of the server code.
            AnalysisRepository.getInstance()!!.logTrafficRegion(
                nativeAd.adType,
                callback.element,
                -1,
                Locale.getDefault().country
            )

        } else {
            // onError later destroys whatever pendingAd holds.
            nativeAd.pendingAd = nativeAd.nativeAd

            nativeAd.loading = false
            nativeAd.loaded = true

            nativeAd.snapshotListeners()
                .forEach { it.onLoaded() }

            //流量埋点

            callback.element = System.currentTimeMillis() - callback.element

            AnalysisRepository.getInstance()!!.logTrafficRegion(
                nativeAd.adType,
                callback.element,
                2019,
                nativeAd.getServerCode()
            )
        }
    }

    override fun onError(ad: Ad?, e: AdError?) {
        nativeAd.canShow = true
        nativeAd.loading = false

        nativeAd.snapshotListeners()
            .forEach {
                // Error code 1001 maps to failure code 1; any other code, or a null error, maps to
                // 2. Each listener is then also told the ad was removed.
                it.onFailed(if (e?.errorCode == 1001) 1
                else 2)
                it.onRemoved(nativeAd)
            }


        nativeAd.pendingAd?.destroy()


        //流量埋点

        callback.element = System.currentTimeMillis() - callback.element

        // Logs -1 when no error object is passed.
        AnalysisRepository.getInstance()!!.logTrafficRegion(
            nativeAd.adType,
            callback.element,
            e?.errorCode ?: -1,
            nativeAd.getServerCode()
        )
    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }

    override fun onMediaDownloaded(ad: Ad?) {

    }
}
