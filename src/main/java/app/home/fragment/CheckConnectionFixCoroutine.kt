/*
 * Runs the connection tests with the fragment's view model flag raised, then logs a
 * "click_fix_now" count; the class lets Java listeners launch it as a coroutine body.
 */
package app.home.fragment

import app.analysis.AnalyticsLogger

suspend fun runCheckConnectionFix(fragment: CheckConnectionFragment2) {
    // Raises the view model's started flag while the connection tests run; the previous value that
    // getAndSet returns is not used.
    fragment.vm.started.getAndSet(true)
    fragment.runConnectionTests(fragment.requireContext())
    // This runs only after runConnectionTests returns normally; if it throws, the flag stays true
    // and no count is logged.
    fragment.vm.started.getAndSet(false)
    AnalyticsLogger.logCount("click_fix_now")
}

/** The launchable form of runCheckConnectionFix for Java callers (CheckConnectionFixClickListener). */
class CheckConnectionFixCoroutine(private val fragment: CheckConnectionFragment2, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the work runs in whichever coroutine invokes this lambda.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = runCheckConnectionFix(fragment)
}
