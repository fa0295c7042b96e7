/*
 * Runs the retry decision for a failed rewarded load inside NonCancellable, so cancelling the
 * launching scope cannot interrupt its delays or state updates.
 */
package app.ads

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class RewardedAdFailedCoroutine internal constructor(val callback: AdmobRewardedLoadCallback, val errorCode: Int){
        suspend fun run(){
            withContext(NonCancellable){
                RewardedAdRetryCoroutine(this@RewardedAdFailedCoroutine).run()
            }
        }
    }
