/*
 * Reacts to the result of a rewarded ad load on the loader's owner. On success it marks the owner
 * loaded, notifies its listeners and logs how long the load took. On failure it logs that time
 * with the error code and starts a main-thread coroutine that decides whether to retry.
 */
package app.ads

import app.analysis.AnalysisRepository
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdmobRewardedLoadCallback(val outer: AdmobRewardedLoader) : RewardedAdLoadCallback() {
        override fun onRewardedAdLoaded() {
            super.onRewardedAdLoaded()
            outer.owner.loaded = true
            outer.owner.loading = false
            outer.owner.failed = false
            outer.owner.listeners.forEach { listener -> listener.onLoaded() }

            // log time consumed
            outer.owner.loadStartTime = System.currentTimeMillis() - outer.owner.loadStartTime
            AnalysisRepository.getInstance()!!.logTrafficRegion(outer.adId, outer.owner.loadStartTime, 2019, outer.owner.getServerCode())
        }

        override fun onRewardedAdFailedToLoad(errorCode: Int) {
            super.onRewardedAdFailedToLoad(errorCode)
            // log time consumed
            outer.owner.loadStartTime = System.currentTimeMillis() - outer.owner.loadStartTime
            AnalysisRepository.getInstance()!!.logTrafficRegion(outer.adId, outer.owner.loadStartTime, errorCode, outer.owner.getServerCode())

            GlobalScope.launch(Dispatchers.Main.immediate){
                RewardedAdFailedCoroutine(this@AdmobRewardedLoadCallback, errorCode).run()
            }
        }
    }
