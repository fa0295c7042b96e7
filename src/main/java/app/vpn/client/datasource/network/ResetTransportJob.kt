/*
 * After a fixed 3 s delay, posts the owner's transport type to its LiveData, skipping a null
 * value, then clears transportJob.
 */
package app.vpn.client.datasource.network

import app.network.NetworkRepository
import kotlinx.coroutines.delay

internal class ResetTransportJob(private val owner: NetworkRepository) {

	suspend fun run() {
		delay(RESET_TRANSPORT_DELAY_MS)
		owner.transportType?.let { transportType ->
			owner.transportLiveData.postValue(transportType)
		}
		// If the job is cancelled during the delay, this line is never reached.
		owner.transportJob = null
	}

	private companion object {
		private const val RESET_TRANSPORT_DELAY_MS = 3000L
	}
}
