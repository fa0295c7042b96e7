/*
 * Shuts down a LocalPingServer in strict order: it cancels and awaits the owner's current job,
 * waits for the waiter's close job to finish in the owner's scope, and only then calls
 * getQosStats, so the statistics are taken after all work has stopped.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlin.coroutines.Continuation

class GuardCloseJob(val owner: LocalPingServer) : suspend (CoroutineScope) -> Unit {
        /** StopVpnScopeCoroutine launches it as a coroutine body, with a trailing null continuation. */
        constructor(owner: LocalPingServer, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

        override suspend fun invoke(scope: CoroutineScope) = run()

        suspend fun run() {
            owner.job?.cancelAndJoin()
            val job = owner.waiter.closeIn(owner.scope)
            job.join()
            owner.getQosStats()
        }

    }
