package app.proxy

import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.vpn.service.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/** The messages of DefaultNetworkListener's channel. */
sealed class NetworkState

/** Registers listener under key: it hears of the default network now (when known) and whenever it comes or changes. */
class NetworkEvent(val key: Any, val listener: (Network) -> Unit) : NetworkState()

/** The capabilities of network changed. */
class NetworkCapabilitiesChanged(val network: Network) : NetworkState()

/**
 * Follows the system's default network (Gen B engine). NetworkListenerCallback turns the
 * ConnectivityManager callbacks into messages; one actor keeps the current network, completes the
 * PendingNetwork requests once there is one and tells the registered listeners. The system callback
 * is registered with the first listener or request.
 */
@OptIn(ObsoleteCoroutinesApi::class)
class DefaultNetworkListener {
    companion object {
        @Volatile
        var instance: DefaultNetworkListener? = null
    }

    private val listeners = HashMap<Any, (Network) -> Unit>()
    private val pending = ArrayList<PendingNetwork>()
    private var network: Network? = null
    private var registered = false

    val channel: SendChannel<NetworkState> = GlobalScope.actor(Dispatchers.Unconfined) {
        for (message in channel) when (message) {
            is NetworkEvent -> {
                listeners[message.key] = message.listener
                network?.let(message.listener)
                register()
            }
            is PendingNetwork -> {
                val current = network
                if (current != null) message.pending.complete(current) else pending.add(message)
                register()
            }
            is AvailableNetwork -> {
                network = message.network
                pending.forEach { it.pending.complete(message.network) }
                pending.clear()
                listeners.values.forEach { it(message.network) }
            }
            is NetworkCapabilitiesChanged -> if (message.network == network) listeners.values.forEach { it(message.network) }
            is LostNetwork -> if (message.network == network) network = null
        }
    }

    private fun register() {
        if (registered) return
        val manager = BaseApplication.connectivityManager ?: return
        val callback = NetworkListenerCallback(channel)
        if (Build.VERSION.SDK_INT >= 24) {
            manager.registerDefaultNetworkCallback(callback)
        } else {
            manager.requestNetwork(NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build(), callback)
        }
        registered = true
    }
}
