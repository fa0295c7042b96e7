package app.vpn.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withPermit
import kotlin.coroutines.Continuation

/**
 * Body of BaseVpnService.atomicAction: runs one action (such as a stop) while holding the
 * service's events semaphore, so actions never overlap.
 */
class AtomicActionCoroutine(
    private val service: BaseVpnService,
    private val action: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.events.withPermit { action() }
    }
}
