/*
 * Endless loop behind GiveawayRepository's state. Each pass first syncs progress with
 * AdStateStore's click level. Below 10, it runs the one-minute countdown, marks the giveaway done
 * and waits until done is cleared. It then raises the level by one, capped at 10, and records the
 * click time. At 10, it sleeps until the stored UTC reset time and then zeroes the level.
 */
package app.home

import app.datasource.AdStateStore
import app.datasource.AppSettings
import app.datasource.saveLastPressedLuckySpinTimeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone

class PremiumGiveawayCoroutine(private val repository: GiveawayRepository) {

    suspend operator fun invoke() {
        // A reset time that has already passed is handled before the first pass.
        GiveawayRepository.awaitMidnightReset(repository)

        while (true) {
            var currentCount = AdStateStore.getClickLevel()

            if (repository.giveawayProgress.value != currentCount) {
                // LiveData.value may only be set on the main thread.
                withContext(Dispatchers.Main) {
                    repository.giveawayProgress.value = currentCount
                    repository.giveawayDone.value = false
                }
            }

            if (currentCount < 10) {
                GiveawayRepository.runCountdown(repository)

                withContext(Dispatchers.Main) {
                    repository.secondsLeft.value = 0
                    repository.giveawayDone.value = true
                }

                // Keep checking for the daily reset while the giveaway is marked as done
                while (repository.giveawayDone.value == true) {
                    // awaitMidnightReset only ever posts true, so this loop ends only when
                    // giveawayDone is set to something else.
                    delay(200)
                    GiveawayRepository.awaitMidnightReset(repository)
                }
                delay(5000)

                currentCount = AdStateStore.getClickLevel()
                // Level 9 becomes 10, and level 10 would become 11 but is capped at 10.
                currentCount++
                if (currentCount >= 10) {
                    currentCount = 10
                }

                repository.giveawayProgress.postValue(currentCount)
                AdStateStore.setClickLevel(currentCount)

                val now = System.currentTimeMillis()
                AdStateStore.setLastClickTime(if (now == -1L) 0 else now)

                AppSettings.launch {
                    saveLastPressedLuckySpinTimeAction(now == -1L)
                }

            } else {
                // Same reset step as awaitMidnightReset, for when the level is full.
                val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
                val dailyReset = AdStateStore.getDailyCountTime()

                if (now >= dailyReset) {
                    repository.scheduleNextReset()
                    AdStateStore.setClickLevel(0)
                    repository.giveawayProgress.postValue(0)
                    repository.giveawayDone.postValue(true)
                } else {
                    // Time left until the reset, clamped to 0 if it passed between reads. A reset
                    // 90,000 ms away means sleeping 90 s and then re-checking.
                    var wait = AdStateStore.getDailyCountTime() -
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
                    if (wait < 0) {
                        wait = 0
                    }
                    delay(wait)
                }
            }
        }
    }
}
