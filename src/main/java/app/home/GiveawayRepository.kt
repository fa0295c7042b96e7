/*
 * Process-wide holder for the daily giveaway state: a click-level progress, a done flag and a
 * seconds-left countdown, all as LiveData. The first getInstance call creates the instance and
 * starts PremiumGiveawayCoroutine on the IO dispatcher in GlobalScope. That loop drives these
 * values through the companion helpers below. Progress and the next reset time also live in
 * AdStateStore, which is what the loop reads back. scheduleNextReset sets the reset moment to the
 * next UTC midnight.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.datasource.AdStateStore
import app.datasource.AppSettings
import app.datasource.saveNextGiveawayPremiumServersTimeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class GiveawayRepository private constructor() {

    val giveawayProgress = MutableLiveData<Int>()
    /**
     * Starts false.
     */
    val giveawayDone = MutableLiveData<Boolean>(false)

    /** [giveawayDone], under the name the lucky-spin screen reads. */
    val isGiveawayDone: MutableLiveData<Boolean>
        get() = giveawayDone
    val secondsLeft = MutableLiveData<Int>()

    /**
     * Job of the background loop launched by getInstance.
     */
    var timerJob: Job? = null

    /**
     * Moves a UTC calendar forward one day and keeps only its year, month and day, which gives
     * 00:00:00 UTC of the next day in epoch millis. For example, a call at 23:10 UTC yields the
     * following midnight, 50 minutes later.
     */
    fun scheduleNextReset() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // set() does not touch milliseconds, so clearing first keeps leftover milliseconds out of
        // the result.
        calendar.clear()
        calendar.set(year, month, day, 0, 0, 0)

        val resetTime = calendar.time.time
        // Stores and persists only when the value changed.
        if (AdStateStore.dailyCountTime != resetTime) {
            AdStateStore.dailyCountTime = resetTime
            AppSettings.launch {
                saveNextGiveawayPremiumServersTimeAction(resetTime)
            }
        }
    }

    companion object {

        private var sharedInstance: GiveawayRepository? = null
        var tag: String = GiveawayRepository::class.java.simpleName

        @JvmStatic
        fun getInstance(): GiveawayRepository {
            if (sharedInstance == null) {
                synchronized(GiveawayRepository::class.java) {
                    // Checked again under the lock, since another thread may have created the
                    // instance while this one waited.
                    if (sharedInstance == null) {
                        val repository = GiveawayRepository()
                        sharedInstance = repository

                        repository.timerJob?.cancel()
                        repository.timerJob = GlobalScope.launch(Dispatchers.IO) {
                            PremiumGiveawayCoroutine(repository).invoke()
                        }
                    }
                }
            }
            return sharedInstance!!
        }

        /**
         * Posts whole seconds left in the first minute after the session start, once a second. If
         * the session started 15,400 ms ago, remaining is 44,600, and it posts 44, 43, and so on
         * down to 0, which is 45 posts.
         */
        suspend fun runCountdown(repository: GiveawayRepository) {
            val listFetchedTime = AdStateStore.getSessionStart()
            val elapsed = System.currentTimeMillis() - listFetchedTime

            // A negative elapsed time or one of 60 s or more skips the countdown entirely.
            if (elapsed !in 0..59999) return

            var remaining = 60000 - (System.currentTimeMillis() - listFetchedTime)

            while (remaining > 0) {
                repository.secondsLeft.postValue((remaining / 1000).toInt())
                delay(1000)
                remaining -= 1000
            }
        }

        /**
         * Does not wait. It checks once, and if the stored reset time has passed it schedules the
         * next one, zeroes the level and progress and posts done. It uses postValue because it
         * runs off the main thread.
         */
        suspend fun awaitMidnightReset(repository: GiveawayRepository) {
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
            val dailyReset = AdStateStore.getDailyCountTime()

            if (now >= dailyReset) {
                repository.scheduleNextReset()
                AdStateStore.setClickLevel(0)
                repository.giveawayProgress.postValue(0)
                repository.giveawayDone.postValue(true)
            }
        }
    }
}
