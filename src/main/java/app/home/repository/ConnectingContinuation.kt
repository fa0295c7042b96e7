/*
 * Holds the suspended state of a ConnectionRepository.connectingAsync2 call and resumes it. The
 * file-level suppression lets it extend ContinuationImpl, which the standard library keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConnectingContinuation(
    @JvmField val repository: ConnectionRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    // value kept across the suspension point
    @JvmField
    var savedValue: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, then re-enters connectingAsync2 with this object.
        this.label = this.label or Integer.MIN_VALUE
        return repository.connectingAsync2(this)
    }
}
