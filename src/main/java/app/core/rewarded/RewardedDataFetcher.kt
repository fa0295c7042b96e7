package app.core.rewarded

import androidx.lifecycle.LiveDataScope
import app.invite.RedeemRewardedRepository
import com.miderex.lightsail.activities.model.RewardedRecord

/**
 * Turns the repository's rewarded records into the list the UI observes.
 */
class RewardedDataFetcher(
    private val repository: RedeemRewardedRepository
) {
    suspend fun fetch(scope: LiveDataScope<List<RewardedRecord.Record>>) {
        val response = repository.redeemRecordWithRetry()
        // A missing or unsuccessful response is handled the same as an empty list.
        val records = if (response != null && response.isSuccess()) response.records else null

        val data = when {
            // The emitted list is never empty. Without records, it holds a single NO_DATA
            // placeholder.
            records == null || records.isEmpty() -> arrayListOf(RewardedRecord.Record.NO_DATA)
            else -> records.sortedWith(SortKeyComparator(2))
        }

        scope.emit(data)
    }
}
