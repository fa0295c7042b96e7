/*
 * Fetches from fetchServersFromCdn by package name; on exception it flags itself failed and
 * returns null, possibly after a pause.
 */
package app.location

import app.location.api.DistApi
import app.vpn.service.BaseApplication
import com.miderex.lightsail.location.model.AllServers
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/** Mirror of the primary fetch against the second source, with the flag roles swapped. */
internal suspend fun LocationRepository.fetchSecondaryServers(
    distApi: DistApi,
    primaryFlag: Ref.BooleanRef,
    secondaryFlag: Ref.BooleanRef,
    startTime: Long
): AllServers? = try {
    val ctx = BaseApplication.appContext!!
    distApi.fetchServersFromCdn(p = ctx.packageName)
} catch (e: Exception) {
    secondaryFlag.element = true
    // Pausing lets a still-running primary win the select, which takes the first finisher even
    // when null; clamped to 0..15000 ms.
    if (!primaryFlag.element) {
        val remaining = 15000L - maxOf(System.currentTimeMillis() - startTime, 0L)
        delay(minOf(maxOf(remaining, 0L), 15000L))
    }
    null
}
