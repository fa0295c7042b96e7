/*
 * Fetches servers from the primary endpoint by package name; any exception, even a missing
 * context, yields null.
 */
package app.location

import app.location.api.DistApi
import app.vpn.service.BaseApplication
import com.miderex.lightsail.location.model.AllServers
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/** Async primary dist fetch; updates cooperative error flags; pads failure delay for sibling-aware race. */
internal suspend fun LocationRepository.fetchPrimaryServers(
    distApi: DistApi,
    primaryFlag: Ref.BooleanRef,
    secondaryFlag: Ref.BooleanRef,
    startTime: Long
): AllServers? = try {
    val ctx = BaseApplication.appContext!!
    distApi.fetchServers(ctx.packageName)
} catch (e: Exception) {
    primaryFlag.element = true
    // If the sibling already failed, return null at once; otherwise wait until 15 s after start,
    // e.g. failing at 4000 ms waits 11000 ms.
    if (!secondaryFlag.element) {
        val remaining = 15000L - maxOf(System.currentTimeMillis() - startTime, 0L)
        delay(minOf(maxOf(remaining, 0L), 15000L))
    }
    null
}
