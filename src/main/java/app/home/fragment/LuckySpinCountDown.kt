/*
 * Polls for a ready native ad and publishes the result to the view model's adReady. It makes up to
 * ten checks one second apart and stops early once the fragment's resumed flag is set.
 */
package app.home.fragment

import app.ads.AdsRepository
import kotlinx.coroutines.delay

internal class LuckySpinCountDown(private val fragment: LuckyFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launchable form for Java callers (LotteryClickListener). */
    constructor(fragment: LuckyFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        var isAdReady = false
        for (i in 0 until 10) {
            // When resumed is set, the loop exits with isAdReady still false.
            if (fragment.resumed.get()) break

            val isReady = AdsRepository.REPOSITORY.get().isNativeReady()
            if (isReady) {
                isAdReady = isReady
                break
            }
            // The delay also follows the tenth check, so a miss takes about 10 s before false is
            // published.
            delay(1000)
        }
        fragment.getViewModel().adReady.value = isAdReady
    }
}
