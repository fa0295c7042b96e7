/*
 * Loads the reward history on the IO dispatcher through the repository's fetchWithRetry when the
 * LiveData is observed, then emits it as one list, newest first, or as a single EMPTY placeholder
 * when the fetch fails, reports an error or returns no records.
 */
package rewarded

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import rewarded.model.RewardedRecord
import app.slider.RedeemRewardedRepository
import kotlinx.coroutines.Dispatchers

class RewardedViewModel(application: Application, redeemRewardedRepository: RedeemRewardedRepository) : AndroidViewModel(application) {

    val rewardedRecords: LiveData<List<RewardedRecord.Record>> = liveData(Dispatchers.IO) {
        val emitList: List<RewardedRecord.Record>
        val rewardedRecord = redeemRewardedRepository.fetchWithRetry()
        val list = rewardedRecord?.records

        if (rewardedRecord != null && rewardedRecord.isSuccess && list != null && list.isNotEmpty()) {
            // Negating compareTo sorts descending by recordTime as plain text; a null time counts
            // as an empty string, so it sorts last.
            emitList = list.sortedWith(Comparator { o1, o2 -> -o1.recordTime.orEmpty().compareTo(o2.recordTime.orEmpty()) })
        } else {
            // A single placeholder row is shown when there is nothing to list
            emitList = arrayListOf(RewardedRecord.Record.EMPTY)
        }

        emit(emitList)
    }
}
