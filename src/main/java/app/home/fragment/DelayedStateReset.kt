/*
 * After a 1.5 s pause, marks the home layout ready, reloads the ad config and refreshes the home
 * banner.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.ads.AdsRepository
import kotlinx.coroutines.delay

internal class DelayedStateReset(private val fragment: HomeFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launchable form for Java callers (ConnectedStateObserver). */
    constructor(fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        delay(1500)
        // Setting this flag ends the polling loop in AdsLayoutUpdate, which waits for it before
        // placing an ad.
        fragment.viewModel.layoutReady.getAndSet(true)

        AdsRepository.REPOSITORY.get().loadAdConfig()
        fragment.updateHomeBanner(false)
    }
}
