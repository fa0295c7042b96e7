/*
 * Wraps an optional suspend block as a coroutine body; a null block makes it a no-op.
 */
package app.home.fragment

/**
 * LuckySpinFragment 图标点击动画中执行可空挂起回调的 coroutine
 */
internal class SpinAnimationStep(private val block: (suspend () -> Unit)?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The launchable form for Java callers (SpinAnimatorListener). */
    constructor(block: (suspend () -> Unit)?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(block)

    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        block?.invoke()
    }
}
