/*
 * Creates plain sockets and, for those not yet connected, binds them to a tracked Network when
 * that network reports the VPN transport, so their traffic goes through it. The network field is a
 * public var read on every bind. A NetworkCapabilitiesCallback is registered on NetworkMonitor's
 * activeNetwork at construction. One shared instance is handed out through a double-checked lazy
 * getInstance.
 */
package app.datasource.okhttp

import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkMonitor
import app.vpn.service.BaseApplication
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProtectedSocketFactory private constructor() : SocketFactory() {
    var network: Network? = null
    /**
     * Only this no-argument overload yields an unconnected socket, so it is the only path where
     * binding can happen; the other overloads connect inside the Socket constructor before
     * bindSocket runs.
     */
    override fun createSocket(): Socket {
        return Socket().bindSocket()
    }

    override fun createSocket(host: String, port: Int): Socket {
        return Socket(host, port).bindSocket()
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return Socket(host, port).bindSocket()
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        return Socket(host, port, localHost, localPort).bindSocket()
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return Socket(address, port, localAddress, localPort).bindSocket()
    }

    fun Socket.bindSocket(): Socket {
        if (network != null) {
            BaseApplication.connectivityManager?.getNetworkCapabilities(network)?.apply {
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
        }
        // Any exception from the capability lookup or from binding is swallowed, and the socket is
        // returned as it is, unbound.
        try {
            if (!isConnected) {
                // Only bind when the tracked network is a VPN transport
                if (isVpnTransport()) {
                    // Network.bindSocket has to run before connect, which is why the isConnected
                    // check guards it.
                    network?.bindSocket(this)
                }
            }
        } catch (e: Exception) {
        }
        return this
    }

    /**
     * Returns false when no network is tracked or when its capabilities cannot be read.
     */
    fun isVpnTransport(): Boolean {
        return network?.let {
            BaseApplication.connectivityManager?.getNetworkCapabilities(network)
                ?.hasTransport(
                    NetworkCapabilities.TRANSPORT_VPN
                )
        } ?: false
    }

    init {
        GlobalScope.launch(Dispatchers.Main) {
            NetworkMonitor.getInstance().activeNetwork.a(NetworkCapabilitiesCallback(2, this@ProtectedSocketFactory))
        }
    }

    companion object {
        @Volatile
        private var instance: ProtectedSocketFactory? = null
        /**
         * The volatile field plus a second null check inside the lock yield one instance even when
         * first calls race.
         */
        fun getInstance(): ProtectedSocketFactory {
            if (instance == null) {
                synchronized(ProtectedSocketFactory::class.java) {
                    if (instance == null) {
                        instance = ProtectedSocketFactory()
                    }
                }
            }
            return instance!!
        }
    }
}
