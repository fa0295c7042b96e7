/*
 * Runs RewardedFailureCoroutine inside NonCancellable, so failure handling completes even if the
 * launching coroutine is cancelled.
 */
package app.ads

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun RewardedFailureJob(errorCode: Int, ad: RewardedAdAdapter, adIndex: Int, adUnitId: String) {
        withContext(NonCancellable) {
            RewardedFailureCoroutine(errorCode, ad, adIndex, adUnitId).run()
        }
    }
