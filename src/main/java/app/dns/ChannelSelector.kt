package app.dns

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.nio.channels.SelectableChannel
import java.nio.channels.Selector
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Selector loop (the original ChannelMonitor): waitFor suspends until a non-blocking channel is
 * ready for the given operations. One daemon thread selects; the waiting coroutines resume in
 * their own context.
 */
class ChannelSelector(val context: CoroutineContext) {
    private val selector = Selector.open()
    private val pending = ConcurrentLinkedQueue<Triple<SelectableChannel, Int, CancellableContinuation<Unit>>>()

    init {
        thread(isDaemon = true, name = "ChannelSelector") {
            while (selector.isOpen) try {
                selector.select()
                while (true) {
                    val (channel, ops, waiter) = pending.poll() ?: break
                    try {
                        channel.register(selector, ops, waiter)
                    } catch (e: Exception) {
                        waiter.resumeWithException(e)
                    }
                }
                val keys = selector.selectedKeys()
                try {
                    for (key in keys) {
                        @Suppress("UNCHECKED_CAST")
                        val waiter = key.attachment() as CancellableContinuation<Unit>
                        try {
                            // One wake-up per waitFor: the key stays registered but waits for nothing.
                            if (key.isValid) key.interestOps(0)
                        } catch (e: Exception) {
                            if (waiter.isActive) waiter.resumeWithException(e)
                            continue
                        }
                        if (waiter.isActive) waiter.resume(Unit)
                    }
                } finally {
                    keys.clear()
                }
            } catch (e: Exception) {
            }
        }
    }

    suspend fun waitFor(channel: SelectableChannel, ops: Int) = suspendCancellableCoroutine<Unit> {
        pending.add(Triple(channel, ops, it))
        selector.wakeup()
    }

    /** waitFor under the names the QoS jobs use. */
    suspend fun awaitSelect(channel: SelectableChannel, ops: Int) = waitFor(channel, ops)

    suspend fun awaitReady(channel: SelectableChannel, ops: Int) = waitFor(channel, ops)

    fun shutdown() = selector.close()

    /** Closes the selector from a coroutine in context; the job ends once it is closed. */
    fun closeIn(context: CoroutineContext): Job = GlobalScope.launch(context) { shutdown() }

    fun shutdown(context: CoroutineContext) = closeIn(context)
}
