package app.home

@Suppress("NON_EXPORTABLE_TYPE")
// TASK: Apply the user's smooth-casting preferences to the active VPN client.
// No user-visible effect if the VPN is not active — silent no-op.
class ChangeVpnSmoothCastingTask(
    private val repository: VpnController,
    private val smoothCasting: Boolean,
    private val enabled: Boolean
) {

    suspend fun run() {
        // This wait sits outside the try, so a failure here reaches the caller.
        repository.awaitClientService().await()
        try {
            // With no active client, nothing is applied.
            repository.findActiveClient()?.applySmoothCasting(smoothCasting, enabled)
        } catch (e: Exception) {
            // Failures from the client are ignored.
        }
    }
}
