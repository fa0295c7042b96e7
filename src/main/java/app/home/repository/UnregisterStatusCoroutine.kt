package app.home.repository

/**
 * Этот класс удаляет слушатель статуса VPN
 * */

class UnregisterStatusCoroutine(
    private val repository: VpnRepository,
    private val listenerId: Int
) {
    suspend operator fun invoke() {
        // Removes only the entry for this listenerId; other listeners stay.
        repository.profileMap.remove(listenerId)
    }
}
