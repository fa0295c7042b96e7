package app.home.fragment

import androidx.lifecycle.ViewModel
import app.location.LocationRepository
import androidx.lifecycle.MutableLiveData

/**
 * State of the lucky spin screen: whether the toolbar is dimmed over the content, and the
 * reward-ad flow of LuckyFragment (ad ready, show the ad, reward earned, premium granted, ask).
 */
class LuckySpinViewModel : ViewModel() {
    /** True while the watch-video request runs (scrim shown): LotteryClickListener raises it, resetWatchVideoViews drops it. */
    val toolbarDimmed = MutableLiveData<Boolean>()
    @JvmField
    val rewardLiveData = toolbarDimmed
    @JvmField
    val ask = toolbarDimmed
    /** Whether a video ad got ready within LuckySpinCountDown's wait; LuckySpinObserver answers it (realPremium). */
    @JvmField
    val adReady = MutableLiveData<Boolean>()
    @JvmField
    val realPremium = adReady
    /** Posted true when a reward was earned; RewardedAdObserver shows the reward dialog. */
    @JvmField
    val showAd = MutableLiveData<Boolean>()
    /** The premium-server time the screen's timer label shows (premiumTime). */
    @JvmField
    val premiumServer: LocationRepository = LocationRepository.getInstance()
}
