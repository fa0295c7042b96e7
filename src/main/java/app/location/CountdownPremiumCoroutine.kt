/*
 * Counts down the premium time once per second, posting the remaining milliseconds every tick and
 * whole minutes every sixty ticks. It stops when the store reports zero or less.
 */
package app.location

import app.datasource.AdStateStore
import kotlinx.coroutines.delay

/**
 * 倒计时 premium 时间刷新 速度是1分钟刷新一次
 * 倒计时间隔是1秒
 */
internal suspend fun LocationRepository.countdownPremiumTime () {
    var mlis = AdStateStore.refreshCountdown()
    var index = 0
    val countdownTolerance = 60
    // If no time is left at the start, it clears refreshJob and returns without posting anything.
    if (mlis <= 0) {
        refreshJob = null
        return
    }
    while (true) {
        delay(1000)
        index ++

        mlis = AdStateStore.refreshCountdown()
        //1秒更新、
        netFetchTimes.postValue(mlis)

        // Minutes are posted on every 60th tick and on expiry; for example, 125000 ms gives 2.
        if (index % countdownTolerance == 0 || mlis <= 0) {
            //1分钟更新一次
            val minute = mlis / 60 / 1000
            localFetchTimes.postValue(minute)
        }
        if (mlis <= 0) {
            refreshJob = null
            break
        }
    }
}
