/*
 * Sets the online flag from a direct isOnline() check and clears networkLost, so later observers
 * start from a known state.
 */
package app.network

class InitialCheckJob(private val repository: NetworkRepository) {
    fun run() {
        val initOnline = repository.isOnline()
        AppLogger.d(NetworkRepository.TAG, "Init the NetworkState ${if (initOnline) "online" else "offline"}")
        repository.onlineState.value = initOnline
        repository.networkLost.value = null
    }

}
