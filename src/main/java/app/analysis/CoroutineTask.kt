package app.analysis

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A Kotlin task that Java code hands to launch() as a coroutine block (a Function2 of scope and
 * continuation, with an extra trailing continuation argument in its constructor): the block runs
 * the task's suspend invoke().
 */
abstract class CoroutineTask : Function2<Any?, Continuation<Unit>, Any?> {
    abstract suspend operator fun invoke()

    override fun invoke(scope: Any?, continuation: Continuation<Unit>): Any? =
        (suspend { invoke() }).startCoroutineUninterceptedOrReturn(continuation)
}
