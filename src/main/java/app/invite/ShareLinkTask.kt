package app.invite

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block ShareFlagObserver launches on each network-state change: builds and stores the share
 * link through [ShareInviteViewModel.shareLink]. The completion argument is unused, as in the
 * other Java-launched blocks.
 */
class ShareLinkTask(
    private val connected: Boolean?,
    private val repository: ShareInviteViewModel,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { repository.shareLink(connected) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
