/*
 * Reacts to a failed native ad load: marks the holder requested and no longer loading, notifies
 * then detaches each listener, destroys the ad and logs the elapsed time.
 */
package app.ads

import app.analysis.AnalysisRepository
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL
import kotlin.jvm.internal.Ref

class AdLoadCallback(private val holder: AdmobNativeAd, private val startTime: Ref.LongRef): AdListener() {

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        holder.adRequested = true
        holder.loading = false
        // failure cause: 1 for no fill, 2 otherwise
        holder.listeners.forEach { l -> l.onFailed(if (errorCode != ERROR_CODE_NO_FILL) 2 else 1); l.onDetached(holder) }
        holder.nativeAd?.destroy()
        holder.nativeAd = null
        // Turns the stored start timestamp into elapsed milliseconds: started at 1000, failing at
        // 1350 leaves 350.
        startTime.element = System.currentTimeMillis() - startTime.element
        AnalysisRepository.instance!!.logTrafficRegion(holder.type, startTime.element, errorCode, holder.serverCode)
    }
}
