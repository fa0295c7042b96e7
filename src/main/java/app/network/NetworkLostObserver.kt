/*
 * Casts each emitted value to a nullable Network and passes it to the repository's
 * networkLostHandler.
 */
package app.network

import android.net.Network
import androidx.lifecycle.Observer

class NetworkLostObserver<T>(private val parent: NetworkWatchJob) :
    Observer<T> {
    override fun onChanged(value: T) {
        val lost = value as Network?
        parent.repository.networkLostHandler.handleLost(lost)
    }


}
