/*
 * Used as a coroutine body that blocks until the supervisor's process exits, then sends the exit
 * code on the result channel.
 */
package app.proxy.qos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

class ProcessWaitJob (private val resultChannel: Channel<Int>, private val guard: ProcessSupervisor, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // waitFor blocks the dispatcher thread until exit, and a null process throws here before
        // anything is sent.
        val exitCode = guard.process!!.waitFor()
        resultChannel.send(exitCode)
    }
}
