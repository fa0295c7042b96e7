/*
 * Turns AdMob load callbacks into state changes and listener calls on an AdmobInterstitial2, and
 * gives AdEventListener a do-nothing base so subclasses override only what they need. lastLoadTime
 * holds the start of a load until a callback replaces it with the elapsed time that it logs.
 */
package app.ads

import app.analysis.AnalysisRepository
import com.google.android.gms.ads.AdListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class AdmobLoadListener(val owner: AdmobInterstitial2) : AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        owner.listenerSnapshot().forEach {
            it.onDismiss()
        }
        // A closed ad is reloaded at once; the flags and start time are set before refreshAd so
        // the next callback can measure the load.
        owner.loading = true
        owner.loaded = false
        owner.lastLoadTime = System.currentTimeMillis()
        owner.refreshAd()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        // Started at 1000 and failing at 4500, this logs 3500.
        owner.lastLoadTime = System.currentTimeMillis() - owner.lastLoadTime
        AnalysisRepository.getInstance()!!.logLoadFailure(
            owner.adSlot,
            owner.lastLoadTime, errorCode, owner.getServerCode()
        )
        GlobalScope.launch(Dispatchers.Main.immediate) {
            AdFailedDelayCoroutine(this@AdmobLoadListener, errorCode).run()
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        owner.loading = false
        owner.loaded = true
        owner.listenerSnapshot().forEach {
            it.onLoaded()
        }
        owner.lastLoadTime = System.currentTimeMillis() - owner.lastLoadTime
        AnalysisRepository.getInstance()!!.logLoadFailure(
            owner.adSlot,
            owner.lastLoadTime, 2019, owner.getServerCode()
        )
    }
}

abstract class AdListenerAdapter : AdEventListener {
    override fun onShown() {}
    override fun onDismiss() {}
    override fun onFailed(code: Int) {}
    override fun onLoaded() {}
    override fun onRemoved(self: AdInstance) {}
}
