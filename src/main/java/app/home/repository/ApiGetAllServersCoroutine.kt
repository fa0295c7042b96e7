/*
 * Races the primary server-list request against the mirror request and returns whichever finishes
 * first. A request that fails while its rival is still running waits until 10 seconds after start
 * before it yields null, which gives the rival time to win. The two shared flags tell each side
 * whether its rival has already failed. When the winning result is null, the last recorded
 * exception is rethrown.
 */
package app.home.repository

import app.vpn.service.VpnApplication
import com.miderex.lightsail.location.model.AllServers
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select

/**
 * 主备两个接口并发竞速获取 [AllServers]，采用先完成的一方的结果。
 * 失败的一方在另一方尚未失败时，会等到开始后 10s 再返回 null；
 * 最终结果为 null 时抛出记录下的异常。
 */
internal class ApiGetAllServersCoroutine(
    private val repository: ConnectionRepository,
    private val serversRef: Ref.ObjectRef<Exception?>,
) {
    /**
     * The losing request is cancelled as soon as the other one completes, so coroutineScope
     * does not wait for it.
     */
    suspend fun invoke(): AllServers? {
        val start = System.currentTimeMillis()
        return coroutineScope {
            val primaryDone = Ref.BooleanRef()
            val backupDone = Ref.BooleanRef()
            // Cleared on each run, so a null result only rethrows an exception from this run.
            serversRef.element = null as Exception?

            val deferreds = listOf(
                async { fetchAlpha(primaryDone, backupDone, start) },
                async { fetchBeta(backupDone, primaryDone, start) },
            )

            val result = select<AllServers?> {
                deferreds.forEach { d -> d.onAwait { it } }
            }
            deferreds.forEach { it.cancel() }

            if (result == null) {
                serversRef.element?.let {
                    // Only the message carries over, and UnknownHostException keeps its type so
                    // callers can tell a lookup failure apart.
                    throw if (it is UnknownHostException) UnknownHostException(it.message)
                    else Exception(it.message)
                }
            }
            result
        }
    }

    private suspend fun fetchAlpha(
        ownFlag: Ref.BooleanRef,
        otherFlag: Ref.BooleanRef,
        start: Long,
    ): AllServers? {
        try {
            val servers = repository.settings.getServers(VpnApplication.ctx()!!.packageName)
            return servers
        } catch (ex: Exception) {
            ConnectionRepository.tag()
                ?: throw NullPointerException("tag")
            // Set before waiting, so a rival that fails during this delay returns at once and its
            // null wins the select.
            ownFlag.element = true
            if (!otherFlag.element) {
                // Example: a failure at 3 s waits 10000 − 3000 = 7000 ms, and a failure at 12 s
                // clamps to zero. If the rival already failed there is no wait, so two failures
                // end promptly.
                val remainingMs = 10_000L - maxOf(System.currentTimeMillis() - start, 0L)
                delay(minOf(maxOf(remainingMs, 0L), 10_000L))
            }
            serversRef.element = ex
            return null
        }
    }

    private suspend fun fetchBeta(
        ownFlag: Ref.BooleanRef,
        otherFlag: Ref.BooleanRef,
        start: Long,
    ): AllServers? {
        try {
            val servers = repository.settings.getMirrorServers(VpnApplication.ctx()!!.packageName)
            return servers
        } catch (ex: Exception) {
            ConnectionRepository.tag()
                ?: throw NullPointerException("tag")
            ownFlag.element = true
            if (!otherFlag.element) {
                val remainingMs = 10_000L - maxOf(System.currentTimeMillis() - start, 0L)
                delay(minOf(maxOf(remainingMs, 0L), 10_000L))
            }
            serversRef.element = ex
            return null
        }
    }
}
