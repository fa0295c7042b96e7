/*
 * Fetches the server list from the API and the CDN in parallel and cancels the other request once
 * one result is taken. A failed request sets its own flag. If its partner has not failed, it waits
 * until 30 seconds after the start before returning null, so an early failure cannot beat a slower
 * success. The two calls get the flags in swapped order. A null result rethrows the last recorded
 * error.
 */
package app.location

import app.vpn.service.VpnApplication
import com.miderex.lightsail.location.model.AllServers
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select

/**
 * Runs both server list requests at once and returns whichever finishes first
 */
internal class GetAllServersJob(private val repository: LocationRepository, private val errorRef: Ref.ObjectRef<Exception?>) {
    suspend operator fun invoke(): AllServers? {
        val now = System.currentTimeMillis()
        val dubROne = Ref.BooleanRef()
        dubROne.element = false
        val dubRtwo = Ref.BooleanRef()
        dubRtwo.element = false
        // Cleared at the start of each run, so a null result only rethrows an error from this run.
        errorRef.element = null
        return coroutineScope {
            select<AllServers?> {
                listOf(async {
                    fetchWithFallback(now, dubROne, dubRtwo) {
                        repository.dataSource.fetchServers(VpnApplication.ctx()!!.packageName)
                    }
                }, async {
                    fetchWithFallback(now, dubRtwo, dubROne) {
                        repository.dataSource.fetchServersFromCdn(VpnApplication.ctx()!!.packageName)
                    }
                }).forEach { deferred -> deferred.onAwait { it } }
            }.also { coroutineContext.cancelChildren() }
        }.also {
            // A null result with no recorded error is returned as null. UnknownHostException keeps
            // its own type; any other error becomes a plain Exception with the same message.
            if (it == null) {
                errorRef.element?.let { e ->
                    throw if (e is UnknownHostException) UnknownHostException(e.message) else Exception(e.message)
                }
            }
        }
    }

    private suspend fun fetchWithFallback(
        now: Long,
        dubROne: Ref.BooleanRef,
        dubRtwo: Ref.BooleanRef,
        fetch: suspend () -> AllServers
    ): AllServers? {
        try {
            return fetch()
        } catch (e: Exception) {
            dubROne.element = true
            if (!dubRtwo.element) {
                // The other request has not failed yet: give it up to 30 seconds from the start
                delay((30 * 1000L - max(System.currentTimeMillis() - now, 0L)).coerceAtMost(30 * 1000L).coerceAtLeast(0))
            }
            errorRef.element = e
            return null
        }
    }
}
