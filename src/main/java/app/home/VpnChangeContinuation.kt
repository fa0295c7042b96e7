/*
 * Switches the VPN by first unwinding any in-progress state, then awaiting the client service. On
 * success it logs the change and cancels the notification; otherwise it stops the VPN.
 * VpnChangeContinuation wraps the call as a launchable coroutine block bound to one repository,
 * context and flag.
 */
package app.home

import android.content.Context
import app.analysis.AnalyticsLogger
import app.analysis.BuryingPointChangeVpnTask
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ads.asBlock

/**
 * Extracted from [VpnRepository]
 */
suspend fun changeVpnFromAnywhere(
    repository: VpnRepository,
    context: Context,
    includeWatcher: Boolean,
) {
    // A connect in progress is torn down, and one proxy state value is awaited before continuing.
    if (repository.vpnConnecting.get()) {
        repository.notificationJob?.cancelAndJoin()
        repository.stopVpn(context, 5)
        repository.getProxyStateFlow().first()
    }
    if (repository.pendingStop.get()) {
        repository.reconnectJob?.join()
    }
    if (repository.vpnActive.get()) {
        repository.restartVpnWatcher(context, 2)
        repository.getProxyStateFlow().first()
    }
    // A false result stops the VPN with argument 10 instead of reporting.
    if (repository.awaitClientService().await()) {
        AnalyticsLogger.launch(block = BuryingPointChangeVpnTask(null).asBlock())
        repository.cancelVpnNotification(context, includeWatcher)
    } else {
        repository.stopVpn(context, 10)
    }
}

/** The coroutine block [VpnController.startVpn] launches: runs [changeVpnFromAnywhere]. */
class VpnChangeContinuation(
    private val repository: VpnController,
    private val context: Context,
    private val includeWatcher: Boolean
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        changeVpnFromAnywhere(repository, context, includeWatcher)
}
