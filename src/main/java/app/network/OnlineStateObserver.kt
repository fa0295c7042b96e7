/*
 * Debounces the online flag: each value is stored on the repository and a job launched that, three
 * seconds later on the main thread, publishes the stored value to onlineStateSource and notifies
 * listeners.
 */
package app.network

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnlineStateObserver<T>(private val parent: NetworkWatchJob) : Observer<T> {
    override fun onChanged(value: T) {
        val state = value as Boolean?

        val oldState = parent.repository.online
        // A pending job is cancelled only when the value differs from the stored one, including
        // when nothing is stored yet.
        if (oldState == null || oldState != state) {
            parent.repository.onlineJob?.let {
                it.cancel()
            }
            parent.repository.online = state
        }

        // 延迟3秒后再发布在线状态
        parent.repository.onlineJob = GlobalScope.launch(Dispatchers.Main) {
            delay(3_000)
            // The stored value is read after the delay, so a later change recorded in between is
            // what gets published.
            parent.repository.online?.let {
                parent.repository.onlineStateSource.value = it
                parent.repository.online?.let { notifyOnlineState(it) }
            }
            parent.repository.onlineJob = null
        }

    }

    private fun notifyOnlineState(online: Boolean) {
        // Entries whose get() returns null are skipped by mapNotNull; every other listener
        // receives the new state.
        parent.repository.listeners
            .mapNotNull { it.get() }
            .forEach { it.onConnectivityChanged(online) }
        AppLogger.d(NetworkRepository.TAG, "NetworkState ${if (online) "online" else "offline"}")
    }


}
