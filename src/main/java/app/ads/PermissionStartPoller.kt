/*
 * After one second, ticks every second. Each tick where the shared counter reaches a multiple of
 * ten raises the retry budget. The loop stops on such a tick once the budget is two or more.
 */
package app.ads

import kotlinx.coroutines.delay

class PermissionStartPoller(private val repository: AdsRepository) {

    suspend fun run() {
        delay(1000)
        do {
            // Counting from 0, tick 10 takes the budget 0→1, tick 20 takes it 1→2, and tick 30
            // returns.
            if (repository.requestCounter.incrementAndGet() % 10 == 0L) {
                if (repository.retryBudget.get() >= 2) {
                    return
                }
                repository.retryBudget.incrementAndGet()
            }
            delay(1000)
        } while (true)
    }
}
