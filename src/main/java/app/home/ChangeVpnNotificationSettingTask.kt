package app.home

import app.datasource.AdStateStore

@Suppress("NON_EXPORTABLE_TYPE")
// TASK: Apply the user's notification preference to the running VPN notification.
// No user-visible effect if the VPN is not active — silent no-op.
class ChangeVpnNotificationSettingTask(private val repository: VpnController) {

    suspend fun run() {
        // This wait sits outside the try, so a failure here reaches the caller instead of being
        // ignored.
        repository.awaitClientService().await()
        try {
            val client = repository.findActiveClient() ?: return
            // An unset switch counts as showing ads.
            val showAds = AdStateStore.getAdsSwitch() ?: true
            client.updateNotification(showAds)
        } catch (e: Exception) {
            // Failures from the client are ignored.
        }
    }
}
