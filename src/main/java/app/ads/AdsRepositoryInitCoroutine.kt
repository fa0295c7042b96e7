/*
 * Hooks the ads repository into VPN and network state: it registers a connection profile with the
 * VPN repository, feeds connectivity and transport updates into its live data, and attaches a
 * permanent reset observer.
 */
package app.ads

import app.home.repository.VpnRepository
import app.network.NetworkMonitor

suspend fun AdsRepository.init() {
    val name = "AdsRepository"
    // The id is the hash of a constant string, so every call registers under the same id.
    val profileId = name.hashCode()
    VpnRepository
        .getInstance()
        .addProfile(profileId, ConnectionProfile(this))
    this
        .liveData
        .addSource(NetworkMonitor.getInstance().connectedLiveData,
            LoadObserver(this))
    this
        .liveData
        .addSource(NetworkMonitor.getInstance().transportLiveData,
            androidx.lifecycle.Observer<Int> { liveData.value = Any() })
    this
        .liveData
        .observeForever(ResetObserver(this))
}
