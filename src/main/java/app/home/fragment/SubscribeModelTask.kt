/*
 * Maps a model action code to a fix-view state, fix visibility, state code and progress on the
 * host fragment, choosing startValue or endValue per case. Codes -2 and -5 also read
 * AdStateStore's countdown and may set connectState; a null action matches no branch.
 */
package app.home.fragment

import app.datasource.AdStateStore
import com.miderex.lightsail.location.model.CityWithOneServerVo

/**
 * subscribeToModel 中按 action（-1 到 -6）更新修复视图、状态与进度的 coroutine；
 * 其他 action 不做处理。
 */
internal class SubscribeModelTask(
    private val action: Int?,
    private val host: CheckConnectionFragment2,
    private val startValue: Float,
    private val endValue: Float
) {

    suspend fun run() {
        when (action) {
            -1 -> {
                host.updateFixViewState(0, startValue.toInt())
                host.setNormalFixVisible(visible = true)
                host.updateState(1)
            }

            -2 -> {
                val remaining = AdStateStore.refreshCountdown()
                // A countdown below 2 counts as timed out: 1 gives fix state 3, startValue,
                // connectState 1 and state 5, while 5 gives fix state 0, endValue and state 3.
                val timeout = remaining < 2
                host.updateFixViewState(
                    if (timeout) 3 else 0,
                    if (timeout) startValue.toInt() else endValue.toInt()
                )
                host.setNormalFixVisible(visible = false)
                if (timeout) host.connectState = 1
                host.updateState(if (timeout) 5 else 3)
                host.updateProgress(endValue)
            }

            -3 -> {
                // pendingRetry only changes fix state (2 vs 1) and state code (3 vs 1); progress
                // stays at startValue.
                if (!host.pendingRetry) {
                    host.updateFixViewState(1, startValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.updateState(1)
                    host.updateProgress(startValue)
                } else {
                    host.updateFixViewState(2, startValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.updateState(3)
                    host.updateProgress(startValue)
                }
            }

            -5 -> {
                val city: CityWithOneServerVo? = AdStateStore.getCity()
                // Only a premium city with a countdown of 0 or less is expired, giving
                // connectState 2 and state 5; the countdown is read only for premium cities.
                val notExpired = city == null || !city.isPremium || AdStateStore.refreshCountdown() > 0
                if (notExpired) {
                    host.updateFixViewState(0, endValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.updateState(3)
                    host.updateProgress(endValue)
                } else {
                    host.updateFixViewState(3, startValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.connectState = 2
                    host.updateState(5)
                    host.updateProgress(startValue)
                }
            }

            -6 -> {
                // Either value of pendingReconnect yields fix state 4 with startValue, state 1 and
                // endValue progress.
                if (!host.pendingReconnect) {
                    host.updateFixViewState(4, startValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.updateState(1)
                    host.updateProgress(endValue)
                } else {
                    host.updateFixViewState(4, startValue.toInt())
                    host.setNormalFixVisible(visible = false)
                    host.updateState(1)
                    host.updateProgress(endValue)
                }
            }

            -4 -> {
                // -4 only updates progress, passing true as the extra flag.
                host.updateProgress(startValue, true)
            }
        }
    }
}
