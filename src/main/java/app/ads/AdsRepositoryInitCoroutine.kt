package app.ads

import app.network.subscriptionState
import app.home.repository.VpnRepository
import app.network.NetworkMonitor

suspend fun AdsRepository.init() {
    val name = "AdsRepository"
    // The name is fixed, so every call passes the same profile id.
    val profileId = name.hashCode()
    VpnRepository
        .getInstance()
        .addProfile(profileId, ConnectionProfile(this))
    this
        .liveData
        .addSource(NetworkMonitor.getInstance().connectionState,
            LoadObserver(this))
    this
        .liveData
        .addSource(NetworkMonitor.getInstance().subscriptionState,
            androidx.lifecycle.Observer<Int> { liveData.value = Any() })
    // With no lifecycle owner, this stays attached until removed.
    this
        .liveData
        .observeForever(ResetObserver(this))
}
