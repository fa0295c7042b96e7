package app.home.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lightsail.vpn.free.proxy.unblock.R
import kotlin.coroutines.Continuation

/**
 * The premium fix's video step (CheckConnectionFixClickListener): waits up to 10 s, polling once a
 * second, for a loaded rewarded ad (queue 15), then stops the loading spinner and shows the ad with
 * the fragment's adListener. With none ready the fix button offers the retry label.
 */
class VideoAdLoadingCoroutine(private val fragment: CheckConnectionFragment2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var ready = false
        for (i in 0 until 10) {
            if (AdsRepository.getInstance().hasLoadedAd(15)) {
                ready = true
                break
            }
            delay(1000)
        }
        withContext(Dispatchers.Main) {
            val root = fragment.view ?: return@withContext
            root.findViewById<ImageView>(R.id.iv_loading_video)?.let {
                it.clearAnimation()
                it.visibility = View.GONE
            }
            val activity = fragment.activity
            if (ready && activity != null) {
                AdsRepository.getInstance().showUnlockPremiumServerRewardedAd(activity, fragment.adListener)
            } else {
                root.findViewById<TextView>(R.id.tv_fix_it)?.setText(R.string.check_connection_button_premium_fix_it_retry)
            }
        }
    }
}
