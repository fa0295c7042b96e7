/*
 * Works the repository's upload queue until the repository is disabled. Each entry pairs an
 * attempt count with a pending result. A failed or null result is requeued with the count raised
 * by one. An entry at three or more attempts is dropped after a two-second pause.
 */
package app.invite

import kotlinx.coroutines.delay

class FeedbackRetryTask(private val repository: FeedbackRepository) {
    
    suspend fun invokeSuspend() {
        while (true) {
            if (!repository.enabled) return
            if (repository.pendingUploads.size == 0) {
                // Nothing queued: step further along the back-off table, capped at its last entry
                val labels = repository.label
                val sizes = repository.sizes
                repository.label = if (labels >= (sizes.size - 1)) {
                    sizes.size - 1
                } else {
                    labels + 1
                }
                // The table holds seconds: with four sizes and label 1, the wait is sizes[2] *
                // 1000 ms, and from label 3 on it stays sizes[3].
                val delayTime = sizes.get(minOf(labels + 1, sizes.size - 1)) * 1000L
                delay(delayTime)
            } else {
                repository.label = 0
                val entry = repository.pendingUploads.poll() ?: continue
                
                if (entry.first >= 3) {
                    repository.let { delay(2000L) }
                } else {
                    val await = entry.second.await()
                    if (await == null || !await.isSuccessful()) {
                        repository.pendingUploads.add(Pair(entry.first + 1, entry.second))
                    }
                }
            }
        }
    }
}
