/*
 * Exposes code redemption and record loading to the UI. Each call starts a GlobalScope coroutine,
 * waits for the repository's retrying fetch or redeem, and posts the result to the LiveData that
 * the screen observes.
 */
package app.slider

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import rewarded.model.RewardedRecord
import rewarded.model.RewardedResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnterCodeViewModel(
    application: Application,
    private val rewardedRepository: RedeemRewardedRepository,
    private val shareRepository: ShareRepository
) : AndroidViewModel(application) {

    val promoLiveData = MutableLiveData<RewardedResult>()
    val recordsLiveData = MutableLiveData<RewardedRecord>()
    val shareRepo = shareRepository

    /**
     * postValue hands the result to observers on the main thread. The GlobalScope coroutine is not
     * cancelled when this ViewModel is cleared.
     */
    fun getRecords() {
        GlobalScope.launch {
            val result = rewardedRepository.fetchWithRetry()
            recordsLiveData.postValue(result)
        }
    }

    /**
     * 验证优惠码
     */
    fun verifyPromo(code: String) {
        GlobalScope.launch {
            val result = rewardedRepository.redeemWithRetry(code)
            promoLiveData.postValue(result)
        }
    }
}
