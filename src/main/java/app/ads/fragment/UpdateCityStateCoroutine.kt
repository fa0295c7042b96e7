/*
 * Refreshes the AdStateStore countdown and sends a built city through
 * FreeServersFragment.onItemClick. Its last flag is true once the countdown reaches 2 or more, so
 * 1 gives false.
 */
package app.ads.fragment

import app.datasource.AdStateStore
import com.miderex.lightsail.location.model.CityWithOneServerVo

internal suspend fun updateCityStateCoroutine(fragment: FreeServersFragment) {
    val countDown = AdStateStore.refreshCountdown()
    // 核心连接逻辑：根据 CountDown 状态回调 connectToServer
    FreeServersFragment.onItemClick(fragment,
        CityWithOneServerVo(-10298, null, null, null, null, null, countDown >= 2L)
    )
}
