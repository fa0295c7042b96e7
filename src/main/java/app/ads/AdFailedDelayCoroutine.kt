package app.ads

import kotlinx.coroutines.withContext
import z0.a.g2

/**
 * owner.owner is the ad being retried. retryCount carries the load error code, not a count.
 */
class AdFailedDelayCoroutine(val owner: AdListenerAdapter, val retryCount: Int) {
    suspend fun run() {
        withContext(g2.e) {
            AdFailedRetryCoroutine(this@AdFailedDelayCoroutine).run()
        }
    }
}
