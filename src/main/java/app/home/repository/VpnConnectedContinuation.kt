/*
 * Holds the suspended state of a VpnRepository.isVpnConnectedAsync call and resumes it. The
 * suppression allows it to extend ContinuationImpl, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class VpnConnectedContinuation(
    @JvmField val vpnRepository: VpnRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var unused: Any? = null

    @JvmField
    var isConnectedFlag: Boolean = false

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label, then re-enters isVpnConnectedAsync with false as its first
        // argument and this object as its continuation.
        this.label = this.label or Integer.MIN_VALUE
        return vpnRepository.isVpnConnectedAsync(false, this)
    }
}
