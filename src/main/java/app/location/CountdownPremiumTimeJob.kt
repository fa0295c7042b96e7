package app.location

import app.location.store.PremiumTimeTracker
import kotlinx.coroutines.delay

internal class CountdownPremiumTimeJob(private val repository: LocationRepository) {
    suspend operator fun invoke() {
        var count = 0
        val per1min: Int = 60
        var remainingMs: Long = PremiumTimeTracker.Clock.updatePremiumServerTime()
        if (remainingMs <= 0L) {
            repository.refreshJob = null
            return
        }
        delay(1000L)
        while (true) {
            count++
            remainingMs = PremiumTimeTracker.Clock.updatePremiumServerTime()
            repository.updateTimeLiveData.a(remainingMs)
            if (count % per1min == 0 || remainingMs <= 0L) {
                repository.errorLiveData.a(remainingMs / 60 / 1000)
            }
            if (remainingMs <= 0L) {
                repository.refreshJob = null
                return
            }
            delay(1000L)
        }
    }
}
