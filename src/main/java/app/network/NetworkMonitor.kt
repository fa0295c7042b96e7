package app.network

import android.net.Network
import androidx.lifecycle.MediatorLiveData

/**
 * NetworkRepository under the name the ad classes (and the okhttp interceptors) reach it by:
 * NetworkMonitor.getInstance() is NetworkRepository.getInstance().
 */
typealias NetworkMonitor = NetworkRepository

/**
 * The current network, under the names the ads' network observers use; they observe it as
 * LiveData<Network> (a null network is delivered to them as it is).
 */
val NetworkRepository.currentNetwork: MediatorLiveData<Network> get() = networkLiveData
val NetworkRepository.networkState get() = currentNetwork
fun NetworkRepository.getConnectivityLiveData() = currentNetwork

/** The transport type (getConnectionType's codes). */
val NetworkRepository.subscriptionState: MediatorLiveData<Int> get() = transportLiveData
