/*
 * Clears an AtomicBoolean 350 ms after the coroutine starts; the class lets a Java click listener
 * launch it.
 */
package app.home.fragment

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

suspend fun runHomeFlagReset(flag: AtomicBoolean) {
    // 延迟350毫秒
    delay(350L)
    // A flag a caller set to true reads false again about 350 ms after this coroutine starts,
    // unless it is cancelled first.
    flag.set(false)
}

/** The launchable form of runHomeFlagReset for Java callers (SpinClickListener). */
class HomeFlagResetCoroutine(private val flag: AtomicBoolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runHomeFlagReset(flag)
}
