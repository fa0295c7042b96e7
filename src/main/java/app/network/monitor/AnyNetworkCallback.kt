/*
 * Watches every network that matches a default NetworkRequest and publishes availability and one
 * chosen network into two LiveData objects. onAvailable records the network in a set, picks the
 * preferred entry and posts true plus that entry. onLost prunes entries that no longer report a
 * usable transport and posts false once the set is empty. Callbacks arrive only after register
 * runs, and register does nothing if BaseApplication.connectivityManager is null.
 */
package app.network.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_LOWPAN
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.net.NetworkRequest
import android.os.Build
import app.vpn.service.BaseApplication
import androidx.lifecycle.MutableLiveData

/**
 * Implementation of [NetworkMonitor] interface with use
 * of [ConnectivityManager.NetworkCallback]
 */
@SuppressLint("InlinedApi")
class AnyNetworkCallback(
    val liveData: MutableLiveData<Boolean>,
    val networkType: MutableLiveData<Network>
) : ConnectivityManager.NetworkCallback(), NetworkMonitor {

    /**
     * A network reported twice is stored once, and new entries go at the end, so older entries win
     * the first-match selection in onAvailable.
     */
    var networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networks.add(network)

        // prefer a usable network that is not a VPN, then any VPN network,
        // otherwise the given one
        var priorityNetwork = networks.filter { hasUsableTransport(it) }.firstOrNull {
            !hasTransportType(it, TRANSPORT_VPN)
        }
        if (priorityNetwork == null) {
            // This fallback skips the usability check, so an entry that reports only TRANSPORT_VPN
            // can still be chosen. For example, the set [vpn, wifi] with wifi usable yields wifi,
            // and the set [vpn] alone yields vpn.
            priorityNetwork = networks.firstOrNull {
                hasTransportType(it, TRANSPORT_VPN)
            }
        }

        // If neither check matches, for example when capabilities are unavailable, the callback's
        // own network is published, so liveData becomes true on every onAvailable.
        priorityNetwork?.let {
            publishNetwork(it)
        } ?: run {
            publishNetwork(network)
        }
    }

    override fun register(context: Context) {
        BaseApplication.connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            this
        )
    }

    fun publishNetwork(it: Network) {
        // postValue is used because these callbacks run off the main thread. If several posts land
        // before dispatch, observers see only the last value.
        liveData.postValue(true)
        networkType.postValue(it)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // The lost network is not removed by identity. Any entry, including that one, is dropped
        // only when its capabilities no longer show a usable transport, and an entry showing only
        // TRANSPORT_VPN is dropped as well.
        networks.removeAll { !isUsable(it) }
        if (networks.size == 0) {
            liveData.postValue(false)
        }
    }

    /**
     * These overrides only delegate, so capability or link changes never re-run the selection or
     * update either LiveData.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        super.onLinkPropertiesChanged(network, linkProperties)
    }

    fun hasTransportType(
        network: Network,
        transportType: Int
    ): Boolean {
        return BaseApplication.connectivityManager?.getNetworkCapabilities(network)?.hasTransport(transportType)
            ?: false
    }

    fun hasUsableTransport(network: Network): Boolean {
        val connectivityManager = BaseApplication.connectivityManager
        val capabilities = connectivityManager?.getNetworkCapabilities(network)

        val isCellular = capabilities?.hasTransport(TRANSPORT_CELLULAR) ?: false
        val isWiFi = capabilities?.hasTransport(TRANSPORT_WIFI) ?: false
        val isEthernet = capabilities?.hasTransport(TRANSPORT_ETHERNET) ?: false
        // TRANSPORT_WIFI_AWARE exists from API 26 and TRANSPORT_LOWPAN from API 27. On older
        // releases both count as false, and the InlinedApi suppression covers these constants.
        val isWifiAware =
            if (Build.VERSION.SDK_INT >= 26) {
                capabilities?.hasTransport(TRANSPORT_WIFI_AWARE) ?: false
            } else {
                false
            }
        val isBluetooth = capabilities?.hasTransport(TRANSPORT_BLUETOOTH) ?: false
        val isLowPan =
            if (Build.VERSION.SDK_INT >= 27) {
                capabilities?.hasTransport(TRANSPORT_LOWPAN) ?: false
            } else {
                false
            }

        // Missing capabilities, whether from a null manager or an unknown network, leave every
        // flag false, so the network counts as unusable.
        return isCellular || isWiFi || isEthernet || isWifiAware || isBluetooth || isLowPan
    }

    private fun isUsable(it: Network): Boolean {
        return hasUsableTransport(it)
    }
}
