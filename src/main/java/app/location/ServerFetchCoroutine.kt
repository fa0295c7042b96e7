/*
 * Fetches the server list for the app's package and saves its ping data. On failure it sets the
 * fetch flag, waits out the rest of a shared 10-second budget for the success flag, and publishes
 * the error.
 */
package app.location

import app.datasource.AdStateStore
import app.network.NetworkRepository
import app.vpn.service.BaseApplication as VpnApplication
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 通过context 的包名获取集合
 */
internal suspend fun LocationRepository.serverFetch (
    startTime: Long,
    fetchFlag: AtomicBoolean,
    successFlag: AtomicBoolean,
    globalEx: Ref.ObjectRef<Exception?>,
) : AllServers2? {
    var ex: Exception? = null
    return try {
        val packageName = VpnApplication.appContext!!.packageName
        val mcc = dataSource.fetchDistribution(packageName)
        // Ping results are saved before the emptiness check, so even a response without servers
        // updates them.
        mcc?.mcc?.let { AdStateStore.setPingResults(it) }
        if (!AllServers2.hasServers(mcc)) {
            throw IllegalArgumentException("data list is empty -$mcc")
        }
        // This return leaves the function directly and skips the also block, so a success sets no
        // flag and writes no error.
        return mcc
    } catch (e: Exception) {
        ex = e
        null
    }.also {
        if (NetworkRepository.hasConnectedNetwork()) {
        }
        fetchFlag.set(true)
        // For example, a start 3000 ms ago leaves 7000 ms; past 10 s, the value is clamped to 0.
        val remainingTime = 10_000 - (System.currentTimeMillis() - startTime)
        val timeout = remainingTime.coerceAtLeast(0)
        //等待剩余时间，总计不超过10s
        awaitIdle(timeout, listOf(successFlag))
        // The error is stored only after the wait ends.
        globalEx.element = ex
    }
}
