/*
 * After a fixed 3 s delay, posts the owner's current connected state to its LiveData. It then
 * passes that state to every listener that can still be resolved, and finally clears connectJob.
 */
package app.vpn.client.datasource.network

import app.network.NetworkRepository
import kotlinx.coroutines.delay

internal class NotifyListenersJob(private val owner: NetworkRepository) {

    suspend fun run() {
        delay(DELAY_MS)
        // When connected is null nothing is posted or notified, but connectJob is still cleared.
        owner.connected?.let { connected ->
            owner.connectedLiveData.postValue(connected)

            owner.connected?.let { isConnected ->
                val connectedListeners = owner.listeners.mapNotNull { it.get() }
                connectedListeners.forEach { listener ->
                    listener.onConnectivityChanged(isConnected)
                }
            }
        }

        // If the job is cancelled during the delay, this line is never reached.
        owner.connectJob = null
    }

    private companion object {
        private const val DELAY_MS = 3000L
    }
}
