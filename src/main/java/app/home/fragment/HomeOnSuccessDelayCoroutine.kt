/*
 * After an 800 ms pause, posts true to the home fragment view model's y; the class is its
 * launchable wrapper for Java observers.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import kotlinx.coroutines.delay

suspend fun runHomeOnSuccessDelay(fragment: HomeFragment) {
    // 延迟800毫秒
    delay(800L)
    // This runs only if the coroutine survives the 800 ms wait without being cancelled.
    fragment.viewModel.y.postValue(true)
}

/** The launchable form of runHomeOnSuccessDelay for Java callers (VpnActionObserver). */
class HomeOnSuccessDelayCoroutine(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runHomeOnSuccessDelay(fragment)
}
