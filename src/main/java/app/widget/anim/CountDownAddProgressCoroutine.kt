/*
 * Adds the chosen minutes to the countdown read from AdStateStore, caps the sum at the bar's
 * maximum and saves it back to AdStateStore. It then animates the bar from its current minutes to
 * the new total through ProgressUpdateListener, and starts a location refresh.
 */
package app.widget.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import app.datasource.AdStateStore
import app.location.LocationRepository
import com.miderex.lightsail.widget.CountDownBar

internal suspend fun countDownAddProgress(
    countDownBar: CountDownBar,
    minutes: Int,
    onFinished: (anim: Animator) -> Unit
) {
    with(countDownBar) {
        // Cancelling first stops an earlier animation from writing elapsedMinutes at the same time
        // as the one started below.
        animator?.cancel()
        val startValue = elapsedMinutes.toFloat()
        val selectedRemainingMs = AdStateStore.refreshCountdown()
        // 当前剩余时间（来自 AdStateStore）+ 点击的 minutes
        val addMs = minutes * 60 * 1000L
        // E.g. 10 minutes left plus minutes = 30, with maxMinutes = 60, gives 2,400,000 ms; adding
        // 60 instead clamps to 3,600,000.
        val totalMs = (selectedRemainingMs + addMs)
            .coerceAtMost(maxMinutes.toLong() * 60 * 1000L) // 不超过最大能量值
        AdStateStore.setRemainingMillis(totalMs)
        // 同步到进度条显示（单位：分钟）
        val endValue: Float = (totalMs / 60 / 1000).toFloat()
        animator = ObjectAnimator.ofFloat(startValue, endValue)
            .apply {
                duration = 300
                addUpdateListener(
                    ProgressUpdateListener(
                        countDownBar
                    )
                )
                startDelay = 300
                start()
                addListener(EndActionListenerThree(onFinished))
            }
        LocationRepository.getInstance().launchRefresh()
    }
}
