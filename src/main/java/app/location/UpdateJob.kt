/*
 * Refreshes the server list in a loop that only one caller can run at a time, using the
 * repository's refreshingFlag as the guard. Each round races four request coroutines and keeps the
 * first result, which is stored through AdStateStore only if it has servers and a cache status of
 * at least 2. Failed rounds are retried after short delays, and both a success and three failures
 * lead to a 30-minute pause. When the loop ends, the call is logged with its result or last error.
 */
package app.location

import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.VpnController
import com.miderex.lightsail.location.model.AllServers2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.selects.select
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

class UpdateJob(private val repository: LocationRepository) {

    suspend fun update(scope: CoroutineScope) {
        // A caller that finds the flag already true returns at once instead of starting a second
        // loop.
        if (!repository.refreshingFlag.compareAndSet(false, true)) return

        val allServers = Ref.ObjectRef<AllServers2?>()
        val error = Ref.ObjectRef<Exception?>()
        val startTime = System.currentTimeMillis()
        var attempt = 0

        // Nothing here clears the flag, so the loop ends only when other code sets it false.
        while (repository.refreshingFlag.get()) {
            // For example, fail, fail, fail brings attempt to 3, so this pass waits 30 minutes and
            // the count restarts at 0.
            if (attempt >= 3) {
                delay(30 * 60 * 1000L)
                attempt = 0
            }

            // The previous round's error picks the pause: 3 s for the empty-data case and 1 s for
            // any other error.
            val lastError = error.element
            if (lastError is UnknownHostException) {
                delay(1000L)
            } else if (lastError is IllegalArgumentException &&
                lastError.message?.contains("data list is empty") == true
            ) {
                delay(3000L)
            } else if (lastError != null) {
                delay(1000L)
            }

            error.element = null
            // New flags are created for each round and shared by all four requests.
            val flagA = AtomicBoolean(false)
            val flagB = AtomicBoolean(false)
            val flagC = AtomicBoolean(false)

            try {
                // Race the requests and keep whichever result arrives first.
                allServers.element = select<AllServers2?> {
                    listOf(
                        scope.async { primaryServerRequest(repository, flagB, flagC, error) },
                        scope.async { secondaryServerRequest(repository, flagC, startTime, flagB, flagA, error) },
                        scope.async { tertiaryServerRequest(repository, startTime, flagC, flagB, flagA, error) },
                        scope.async { quaternaryServerRequest(repository, startTime, flagC, flagA, flagB, error) }
                    ).forEach { deferred -> deferred.onAwait { it } }
                }
                // A null winner with a recorded error is rethrown, so the catch counts it as a
                // failed attempt.
                if (allServers.element == null && error.element != null) {
                    throw error.element!!
                }
            } catch (e: Exception) {
                allServers.element = null
                error.element = e
                attempt++
            }

            val cacheStatus = AllServers2.cacheStatus(allServers.element)
            if (AllServers2.hasServers(allServers.element) && cacheStatus >= 2) {
                AdStateStore.setAllServers(allServers.element!!)
                // Setting attempt to 3 makes the next pass wait 30 minutes before refreshing
                // again.
                attempt = 3
            } else {
                // Any caught error is replaced here, so the next pass uses the 3-second pause.
                error.element = IllegalArgumentException("data list is empty")
            }
        }

        val vpnController = VpnController.getInstance()

        // The elapsed time runs from the first round and includes every pause.
        AnalyticsLogger.logApiCall(
            "/pa/v3/dist",
            vpnController.isVpnConnected(),
            allServers.element ?: error.element,
            System.currentTimeMillis() - startTime
        )
    }
}
