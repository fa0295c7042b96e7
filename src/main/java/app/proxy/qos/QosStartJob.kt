/*
 * Coroutine body that waits 10 seconds and then runs the ping server's monitor loop, handing it
 * callback, which takes three floats and a flag.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class QosStartJob(
    private val guard: LocalPingServer,
    private val callback: (Float, Float, Float, Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /** BaseVpnService launches it as a coroutine body, with a trailing null continuation. */
    constructor(guard: LocalPingServer, callback: (Float, Float, Float, Boolean) -> Unit, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(guard, callback)

    /**
     * The scope argument is ignored; this runs exactly as invokeSuspend does.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
                try {
                    delay(10000)
                    guard.monitorLoop(callback)
                } catch (e: Exception) {
                }
    }
}
