/*
 * Runs the failure-retry step under NonCancellable, so cancelling the caller cannot interrupt its
 * delay or state updates.
 */
package app.ads

import kotlinx.coroutines.withContext
import kotlinx.coroutines.NonCancellable

internal class AdFailedDelayCoroutine(val owner: AdmobLoadListener, val retryCount: Int) {
    suspend fun run() {
        withContext(NonCancellable) {
            AdFailedRetryCoroutine(this@AdFailedDelayCoroutine).run()
        }
    }
}
