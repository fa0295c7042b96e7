/*
 * Handles a tap on a city row. Free cities are selected at once, and a null city does nothing. For
 * premium cities, an event is logged and the remaining premium time decides: above ten minutes the
 * city is selected, above 2 an end-of-premium dialog appears, otherwise a video-ad dialog is
 * offered.
 */
package app.location.adapter

import app.ads.AdsRepository
import app.analysis.AnalyticsLogger
import app.ads.fragment.WatchVideoAdsFragment
import app.home.fragment.CustomDialogFragment
import unnamed.ActionRunner
import app.location.getPremiumTime

internal class SelectCityClickCoroutine(
    private val adapter: CityListAdapter,
    private val holder: CityListAdapter.CityViewHolder,
) {
    suspend fun run() {
        if (holder.city?.isPremium == false) {
            adapter.onCityClick(holder.city!!)
            return
        }
        if (holder.city?.isPremium == true) {
            val adReady = AdsRepository.instance.isNativeReady()
            val premiumTime = adapter.viewModel.getPremiumTime()
            AnalyticsLogger.logBundleEvent("server_premium", null)
            // 10 * 60 * 1000 = 600000; for example, 300000 shows the dialog instead.
            if (premiumTime > 10 * 60 * 1000) {
                adapter.onCityClick(holder.city!!)
            } else if (premiumTime > 2L) {
                // Returns silently when the adapter has no fragment to host the dialog.
                val fragment = adapter.fragment ?: return
                CustomDialogFragment.DialogPresets.createEndOfPremiumDialog(
                    false,
                    CityClickListener(adapter, holder),
                    LuckySpinClickListener(adapter),
                ).show(fragment, "PremiumServerDialog")
            } else {
                val fragment = adapter.fragment ?: return
                // Nothing is shown on a destroyed fragment.
                if (!fragment.isDestroyed) {
                    AnalyticsLogger.logCount("premium_pop_up")
                    WatchVideoAdsFragment().apply {
                        onDismiss = ActionRunner(9, adapter) as () -> Unit
                        listener = AdapterCallbackHolder(this)
                        show(fragment, "WatchVideoAdsFragment")
                    }
                }
            }
        }
    }

}
