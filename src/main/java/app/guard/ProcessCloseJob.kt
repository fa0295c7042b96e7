/*
 * Waits for the process under key to finish its job, then drops its entry.
 */
package app.guard

class ProcessCloseJob(
    private val pool: GuardedProcessPool,
    private val key: String,
) {
    suspend fun invokeSuspend() {
                pool.processList[key]?.job?.join()
                pool.processList.remove(key)
    }
}
