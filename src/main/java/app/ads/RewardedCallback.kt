/*
 * Handles the show-time callbacks of one rewarded ad. A reward marks the caller's handle, and
 * closing reports that flag to the activity's view model. When rewarded, closing also grants 60
 * minutes of premium time, and it always loads the next ad into the owner.
 */
package app.ads

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.miderex.lightsail.location.ui.activity.LocationActivity
import com.miderex.lightsail.widget.CountDownBar
import app.datasource.AdStateStore
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class RewardedCallback(
    private val owner: RewardedAdHolder,
    private val ref: WeakReference<AdHandle>
) : RewardedAdCallback() {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The cast throws if the handle is not a LocationActivity.RewardHandle; a cleared
        // reference gives null and is ignored.
        val handle = ref.get() as LocationActivity.RewardHandle?
        handle?.rewarded = true
    }

    override fun onRewardedAdClosed() {
        super.onRewardedAdClosed()
        val handle = ref.get() as LocationActivity.RewardHandle?
        if (handle != null) {
            LocationActivity.getViewModelOf(handle.activity).queue.offer(handle.rewarded)
            if (handle.rewarded) {
                // Cleared so that the same reward is not granted again on a later close.
                handle.rewarded = false
                CountDownBar.setRemainingMinutes(handle.activity.findCountDownBar(), 60)
            }
        }
        // load the next ad right after this one is closed
        owner.rewardedAd = owner.loadAd(owner.type, owner.adId)
    }

    override fun onRewardedAdFailedToShow(errorCode: Int) {
        super.onRewardedAdFailedToShow(errorCode)
    }

    override fun onRewardedAdOpened() {
        super.onRewardedAdOpened()
    }

}

/** Sets the stored premium time to [minutes] and redraws [bar], when one is showing, from it. */
fun CountDownBar.CountDownBarCompanion.setRemainingMinutes(bar: CountDownBar?, minutes: Int) {
    // For 60 minutes this stores 60 * 60 * 1000 = 3,600,000 ms, and the 1000L makes the product a
    // Long.
    AdStateStore.setRemainingMillis(minutes * 60 * 1000L)
    bar?.launch { updateProgress(bar) }
}
