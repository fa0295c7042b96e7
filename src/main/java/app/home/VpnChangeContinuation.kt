package app.home

import android.content.Context
import app.analysis.AnalyticsLogger
import app.analysis.BuryingPointChangeVpnTask
import kotlinx.coroutines.cancelAndJoin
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
    if (repository.vpnConnecting.get()) {
        repository.notificationJob?.cancelAndJoin()
        repository.stopVpn(context, 5)
        repository.getProxyStateFlow().e()
    }
    if (repository.pendingStop.get()) {
        repository.reconnectJob?.join()
    }
    if (repository.vpnActive.get()) {
        repository.restartVpnWatcher(context, 2)
        repository.getProxyStateFlow().e()
    }
    if (repository.awaitClientService().await()) {
        AnalyticsLogger.launch(block = BuryingPointChangeVpnTask().asBlock())
        repository.cancelVpnNotification(context, includeWatcher)
    } else {
        repository.stopVpn(context, 10)
    }
}
