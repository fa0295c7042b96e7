/*
 * After a 300 ms pause, posts true to the home fragment view model's x; the class wraps it for
 * Java observers.
 */
package app.home.fragment

import app.home.ui.fragment.HomeFragment

import kotlinx.coroutines.delay

suspend fun runHomeModelDelay(fragment: HomeFragment) {
    // 延迟300毫秒
    delay(300L)
    // The value is posted rather than set directly, so this line doesn't need to run on the main
    // thread.
    fragment.viewModel.x.postValue(true)
}

/** The launchable form of runHomeModelDelay for Java callers (VpnStateObserver). */
class HomeModelDelayCoroutine(private val fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runHomeModelDelay(fragment)
}
