package app.invite

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the reward records (GET /promo/rewards, with the repository's retries) and posts the
 * answer, null included, to rewardedRecordLiveData. It is a launch block: Java passes it as
 * `suspend CoroutineScope.() -> Unit` (a Function2 taking the continuation), Kotlin through
 * asBlock(). The second constructor argument is the unused completion of the Java form.
 */
class RewardedRecordLoader(
    private val viewModel: RewardedViewModel,
    completion: Any? = null
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        val record = viewModel.rewardedRepository.redeemRecordWithRetry()
        viewModel.rewardedRecordLiveData.postValue(record)
    }
}
