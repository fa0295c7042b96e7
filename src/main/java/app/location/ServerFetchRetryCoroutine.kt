/*
 * Asks a proxy chosen by ConnectionRepository for the distribution list and saves its ping data.
 * With status 4 it returns the list at once. For any other status it first waits out the rest of
 * the 10-second budget for the success flag. A failure sets the fetch flag, waits the same way and
 * stores the error.
 */
package app.location

import app.datasource.AdStateStore
import app.network.NetworkRepository
import app.home.ConnectionRepository
import com.miderex.lightsail.location.model.AllServers2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * 获取interface服务器 并且从其获取分配服务
 */
private suspend fun LocationRepository.serverFetchRetry(
    startTime: Long,
    fetchFlag: AtomicBoolean,
    successFlag: AtomicBoolean,
    globalEx: Ref.ObjectRef<Exception?>,
) : AllServers2? {
    var ex: Exception? = null
    return try {
        val proxy = ConnectionRepository.getInstance().selectProxy()
        if (proxy == null) {
            throw IllegalArgumentException("no interface server can be found")
        }
        // The URL is built from the proxy host, on port 800, with path dist.json.
        val mcc = "http://" + proxy.host + ":800/dist.json"
        dataSource.fetchByUrl(mcc)
            .also {
                // Ping results are saved before the server check, even if the list then turns out
                // empty.
                it?.mcc?.let { mcc -> AdStateStore.setPingResults(mcc) }
            }
            .also {
                if (!AllServers2.hasServers(it)) {
                    throw java.lang.IllegalArgumentException("data list is empty")
                }
                // Only cacheStatus 4 skips the wait.
                when (AllServers2.cacheStatus(it)) {
                    4 -> {
                        return it
                    }
                }
                val remainingTime = 10_000 - (System.currentTimeMillis() - startTime)
                // Both returns leave the function before the outer also block, so success never
                // sets fetchFlag or writes globalEx.
                awaitIdle(remainingTime.coerceAtLeast(0), listOf(successFlag))
                return it
            }
    } catch (e: Exception) {
        ex = e
        null
    }.also {
        if (NetworkRepository.hasConnectedNetwork()) {
        }
        // The fetch flag is set only on the failure path, before the wait.
        fetchFlag.set(true)
        val remainingTime = 10_000 - (System.currentTimeMillis() - startTime)
        val timeout = remainingTime.coerceAtLeast(0)
        //等待剩余时间，总计不超过10s
        awaitIdle(timeout, listOf(successFlag))
        // The caught exception is published after the wait, or null if none occurred.
        globalEx.element = ex
    }
}
