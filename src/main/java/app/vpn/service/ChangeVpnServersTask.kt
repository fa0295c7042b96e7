package app.vpn.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stops the running tunnel components, connects to the given servers
 * and records the new start time.
 */
internal class ChangeVpnServersTask constructor(
    private val service: ProxyVpnService,
    private val ids: ArrayList<Long>
) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun execute(scope: CoroutineScope) {
        // join() makes the teardown finish on workerScope before new connections are opened.
        scope.launch(service.workerScope) {
            ChangeVpnServersJob(service).start(this)
        }.join()
        ProxyVpnService.startConnection(service, ids)
        service.dispatchCommand(2)
        // Start time is reset only after the connection call and command dispatch return.
        service.startTime.getAndSet(System.currentTimeMillis())
    }
}
