/*
 * Replaces whatever process is registered under key: it closes the old one, starts a new
 * ProcessEntry, and runs block under it on an IO coroutine.
 */
package app.guard

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PoolStartJob(
    private val pool: GuardedProcessPool,
    private val key: String,
    private val paths: ArrayList<String>,
    private val context: Context,
    private val block: suspend () -> Unit,
) {
    suspend fun invokeSuspend() {
            pool.processList[key]?.let { pool.closeProcess(key) }

            val entry = ProcessEntry(pool, key, paths, context)
            entry.start()

            entry.job = GlobalScope.launch(Dispatchers.IO) {
                entry.runBlock(block)
            }
            // The entry is stored only after its job is set, so a later close always finds a job
            // to cancel.
            pool.processList[key] = entry
    }
}
