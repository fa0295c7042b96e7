/*
 * Acts as the suspend block given to a liveData builder. invoke starts fetch with the
 * LiveDataScope as receiver. fetch asks the repository for redeem records and emits a one-element
 * NO_DATA list when the response is null, unsuccessful or empty. Otherwise it emits the records
 * sorted with SortKeyComparator(2).
 */
package app.core.rewarded

import androidx.lifecycle.LiveDataScope
import app.invite.RedeemRewardedRepository
import com.miderex.lightsail.activities.model.RewardedRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.SortKeyComparator

class RewardedDataFetcher(
    private val repository: RedeemRewardedRepository
) : (LiveDataScope<List<RewardedRecord.Record>>, Continuation<Unit>) -> Any? {
    /** The form the view model builds it in: the liveData block, with no continuation yet. */
    constructor(repository: RedeemRewardedRepository, completion: Continuation<*>?) : this(repository)

    /** Run as the liveData block: fetch() with the scope as receiver. */
    override fun invoke(scope: LiveDataScope<List<RewardedRecord.Record>>, completion: Continuation<Unit>): Any? {
        val block: suspend LiveDataScope<List<RewardedRecord.Record>>.() -> Unit = { fetch(this) }
        // This runs the block on the current thread until it first suspends, then returns either
        // COROUTINE_SUSPENDED or its result.
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }

    suspend fun fetch(scope: LiveDataScope<List<RewardedRecord.Record>>) {
        val response = repository.redeemRecordWithRetry()
        val records = if (response != null && response.isSuccess) response.records else null

        val data = when {
            // The placeholder means observers always receive a non-empty list, even when nothing
            // was fetched.
            records == null || records.isEmpty() -> arrayListOf(RewardedRecord.Record.NO_DATA)
            else -> records.sortedWith(SortKeyComparator(2))
        }

        scope.emit(data)
    }
}
