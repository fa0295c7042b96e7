/*
 * Passes the bar to CountDownBar.updateProgress to set its progress.
 */
package app.widget.anim

import com.miderex.lightsail.widget.CountDownBar

internal suspend fun initCountDownBar(countDownBar: CountDownBar) {
    CountDownBar.updateProgress(countDownBar)
}
