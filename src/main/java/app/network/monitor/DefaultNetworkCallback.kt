/*
 * Follows the system default network through registerDefaultNetworkCallback and mirrors it into
 * the available and networkType LiveData. onAvailable keeps a set of networks it has seen, chooses
 * a preferred one and posts true plus that network. onLost prunes entries without a usable
 * transport and posts false when none remain. The set is rebuilt on each arrival with the newest
 * network first, so recent networks win the selection.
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
import android.os.Build
import app.vpn.service.BaseApplication
import androidx.lifecycle.MutableLiveData

@SuppressLint("InlinedApi")
class DefaultNetworkCallback(
    val available: MutableLiveData<Boolean>,
    val networkType: MutableLiveData<Network>
) : ConnectivityManager.NetworkCallback(), NetworkMonitor {

    /**
     * The set is replaced rather than mutated on each onAvailable, and its insertion order decides
     * which entry the selection finds first.
     */
    var networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Putting the new network at the front reorders the set. For example, [A] followed by
        // onAvailable(B) gives [B, A], and a later onAvailable(A) gives [A, B], so the latest
        // arrival wins among usable non-VPN entries.
        networks = (setOf(network) + networks).toMutableSet()

        // prefer a usable network that is not a VPN, then any VPN network,
        // otherwise the given one
        var priorityNetwork = networks.filter { hasUsableTransport(it) }.firstOrNull {
            !hasTransportType(it, TRANSPORT_VPN)
        }
        if (priorityNetwork == null) {
            // This fallback skips the usability check, so an entry that reports only TRANSPORT_VPN
            // can be chosen when no usable non-VPN entry exists.
            priorityNetwork = networks.firstOrNull {
                hasTransportType(it, TRANSPORT_VPN)
            }
        }

        // When nothing matches, the callback's network is published, so available is posted true
        // on every onAvailable.
        priorityNetwork?.let {
            publishNetwork(it)
        } ?: run {
            publishNetwork(network)
        }
    }

    override fun register(context: Context) {
        // No NetworkRequest is given, so this tracks whichever network the system treats as
        // default. Nothing is registered when BaseApplication.connectivityManager is null.
        BaseApplication.connectivityManager?.registerDefaultNetworkCallback(
            this
        )
    }

    fun publishNetwork(it: Network) {
        // postValue hands the value to the main thread, and posts made before it runs collapse to
        // the last one.
        available.postValue(true)
        networkType.postValue(it)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Entries are removed by re-checking their capabilities, not by matching the lost network,
        // so removal depends on the system no longer reporting a usable transport for them.
        networks.removeAll { !isUsable(it) }
        if (networks.size == 0) {
            available.postValue(false)
        }
    }

    /**
     * These overrides only delegate, so these events leave the networks set and both LiveData
     * values unchanged.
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
        // TRANSPORT_WIFI_AWARE needs API 26 and TRANSPORT_LOWPAN needs API 27, and older releases
        // treat both as absent.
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

        // Null capabilities leave every flag false, so an unknown network counts as unusable.
        return isCellular || isWiFi || isEthernet || isWifiAware || isBluetooth || isLowPan
    }

    private fun isUsable(it: Network): Boolean {
        return hasUsableTransport(it)
    }
}
