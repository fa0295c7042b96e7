package app.home.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Step codes of the connection check screen: the check steps post their progress codes here
 * (13, 33, 43/53, 41/42 and 51/52) and the final result as checkResult (-2 passed, -3 failed).
 */
class CheckConnectionViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<Int>()
    val remoteIp = MutableLiveData<Int>()
    val checkNum = MutableLiveData<Int>()
    val checkState = MutableLiveData<Int>()
}
