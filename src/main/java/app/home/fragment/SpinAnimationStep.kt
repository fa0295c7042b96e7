package app.home.fragment

/**
 * LuckySpinFragment 图标点击动画中执行可空挂起回调的 coroutine
 */
internal class SpinAnimationStep(private val block: (suspend () -> Unit)?) {
    suspend fun run() {
        // A null block makes this step return at once without suspending.
        block?.invoke()
    }
}
