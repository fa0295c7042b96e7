/*
 * Wires the repository's live values to their observers: onlineState feeds onlineStateSource, and
 * networkLost feeds both availableSource and networkLostHandler.
 */
package app.network

class NetworkWatchJob(val repository: NetworkRepository) {
    fun run() {
        repository.onlineStateSource.addSource(
            repository.onlineState,
            OnlineStateObserver(this)
        )
        repository.availableSource.addSource(
            repository.networkLost,
            NetworkAvailableObserver(this)
        )
        repository.networkLostHandler.addSource(
            repository.networkLost,
            NetworkLostObserver(this)
        )
    }

}
