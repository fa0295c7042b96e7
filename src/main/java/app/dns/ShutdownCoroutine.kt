package app.dns

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Stops the selector loop, waits for the closing job and then cancels
 * the client's jobs and finally its own job.
 */
internal fun Dns2Socks5Client.shutdown() = GlobalScope.launch {
    channel.cancel()
    holder.running = false
    // Wakes a select() that is blocked in the loop so it returns and sees running is now false.
    holder.selector.wakeup()
    GlobalScope.launch(channel) {
        holder.selector.close()
    }.join()
    jobs.forEach { it.cancelAndJoin() }
    coroutineContext[Job]?.cancelAndJoin()
}
