/*
 * Shuts down every pooled process by cancelling and joining each entry's job in parallel, then
 * empties the pool's process map.
 */
package app.guard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.NonCancellable

class PoolCloseJob(
    private val pool: GuardedProcessPool,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() = invokeSuspend()

    suspend fun invokeSuspend() {
            // Each entry gets its own async block, in key order; NonCancellable detaches it from
            // scope, so cancelling scope doesn't stop the cancel-and-join.
            val jobs = pool.processList.entries.sortedBy { it.key }.map { entry ->
                scope.async(pool.context + NonCancellable) {
                    // Cancelling a process's job destroys its process (ProcessEntry.runBlock).
                    entry.value.job?.cancel()
                    entry.value.job?.join()
                }
            }
            jobs.awaitAll()
            pool.processList.clear()
    }
}
