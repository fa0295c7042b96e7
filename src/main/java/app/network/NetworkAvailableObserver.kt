/*
 * Debounces network changes: each value with a non-zero id cancels the pending job, records the id
 * and schedules its publication to availableSource three seconds later on the main thread.
 */
package app.network

import android.net.Network
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkAvailableObserver<T>(private val parent: NetworkWatchJob) :
    Observer<T> {
    override fun onChanged(value: T) {
        val network = value as Network?
        val networkId = parent.repository.networkIdOf(network)
        // An id of 0 is ignored, leaving any pending publication running.
        if (networkId != 0) {
            parent.repository.availableJob?.let {
                it.cancel()
            }
            parent.repository.networkId = networkId
            // 延迟3秒后再发布可用网络
            parent.repository.availableJob = GlobalScope.launch(Dispatchers.Main) {
                delay(3_000)
                // networkId is read when the delay ends, so the most recently recorded id is the
                // one published.
                parent.repository.networkId?.let {
                    parent.repository.availableSource.value = it
                    AppLogger.d(NetworkRepository.TAG, "congrats! internet connected")
                }
                parent.repository.availableJob = null
            }
        }

    }


}
