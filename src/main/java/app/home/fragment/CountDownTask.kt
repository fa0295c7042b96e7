/*
 * Polls native ad readiness and reports one Boolean to the host fragment's progressLiveData.
 */
package app.home.fragment

import app.ads.AdsRepository
import kotlinx.coroutines.delay

/**
 * start2CountDown 的 coroutine：
 * - 每秒检查一次 `AdsRepository.isNativeReady()`，最多 10 次
 * - cancelled 标志置位时提前结束
 * - 结束后把结果写入 progressLiveData
 */
internal class CountDownTask(private val host: CheckConnectionFragment2) {
    suspend fun run() {
        var countdown = 10
        var ready = false
        // Post-decrement allows exactly ten checks; a failed tenth check still waits one second,
        // and a cancel publishes false.
        while (countdown-- > 0 && !host.cancelled.get()) {
            ready = AdsRepository.getInstance().isNativeReady()
            if (ready) break
            delay(1000)
        }
        host.progressLiveData.value = ready
    }
}
