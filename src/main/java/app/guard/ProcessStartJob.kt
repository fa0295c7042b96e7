/*
 * Runs block inside an existing process entry through its runBlock.
 */
package app.guard

class ProcessStartJob(
    private val entry: ProcessEntry,
    private val block: suspend () -> Unit,
) {
    suspend fun invokeSuspend() {
                entry.runBlock(block)
    }
}
