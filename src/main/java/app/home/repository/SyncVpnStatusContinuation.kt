// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resumable state for a suspended VpnRepository.syncVpnStatus call; resuming it stores the outcome
 * and calls syncVpnStatus again with this object, so the call continues from its saved fields.
 */
internal class SyncVpnStatusContinuation(
    private val repository: app.home.repository.VpnRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var state: Int = 0
    var pending: Any? = null
    var syncFlag: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of state while keeping its lower bits, marking this entry as a
        // resumption rather than a fresh call.
        state = state or Integer.MIN_VALUE
        return repository.syncVpnStatus(false, this)
    }
}
