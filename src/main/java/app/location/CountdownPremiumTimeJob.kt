/*
 * Counts down the remaining premium time once per second. It posts the milliseconds left to
 * netFetchTimes on every tick and posts whole minutes to localFetchTimes. When time runs out it
 * clears repository.refreshJob and returns.
 */
package app.location

import app.location.store.PremiumTimeTracker
import kotlinx.coroutines.delay

internal class CountdownPremiumTimeJob(private val repository: LocationRepository) {
    suspend operator fun invoke() {
        var count = 0
        val per1min: Int = 60
        var remainingMs: Long = PremiumTimeTracker.updatePremiumServerTime()
        if (remainingMs <= 0L) {
            repository.refreshJob = null
            return
        }
        delay(1000L)
        while (true) {
            count++
            remainingMs = PremiumTimeTracker.updatePremiumServerTime()
            repository.netFetchTimes.postValue(remainingMs)
            // Minutes are posted every 60 ticks or at the end; for example, 150000 ms gives 2
            // after integer division.
            if (count % per1min == 0 || remainingMs <= 0L) {
                repository.localFetchTimes.postValue(remainingMs / 60 / 1000)
            }
            if (remainingMs <= 0L) {
                repository.refreshJob = null
                return
            }
            delay(1000L)
        }
    }
}
