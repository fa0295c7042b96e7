package app.home.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the lucky spin screen: whether the toolbar is dimmed over the content, and the
 * reward-ad flow of LuckyFragment (ad ready, show the ad, reward earned, premium granted, ask).
 */
class LuckySpinViewModel : ViewModel() {
    val toolbarDimmed = MutableLiveData<Boolean>()
    val adReady = MutableLiveData<Boolean>()
    val showAd = MutableLiveData<Boolean>()
    val rewardLiveData = MutableLiveData<Boolean>()
    val realPremium = MutableLiveData<Boolean>()
    val ask = MutableLiveData<Boolean>()
}
