/*
 * Waits half a second, then runs the fragment's chancesDescriptionAction if it is set.
 * SpinDelayCoroutine wraps that step as a suspend lambda taking a CoroutineScope, so it can be
 * launched.
 */
package app.home.fragment

import app.ads.CoroutineUtils

internal suspend fun spinDelayCoroutine(activity: LuckyFragment) {
    CoroutineUtils.delay(500)
    (activity.chancesDescriptionAction as (suspend () -> Any?)?)?.invoke()
}

/** The launchable form of spinDelayCoroutine for Java callers (LuckyFragment). */
class SpinDelayCoroutine(private val fragment: LuckyFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates straight to spinDelayCoroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = spinDelayCoroutine(fragment)
}
