/*
 * Turns ConnectivityManager network callbacks into NetworkState messages and sends them to a
 * channel.
 */
package app.proxy

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

@TargetApi(21)
class NetworkListenerCallback(private val networkActor: SendChannel<NetworkState>) :
    ConnectivityManager.NetworkCallback() {
    /**
     * runBlocking holds the callback thread until the channel accepts the message, so events are
     * sent one at a time in the order the callbacks arrive.
     */
    override fun onAvailable(network: Network) = runBlocking {
        networkActor.send(AvailableNetwork(network))
    }


    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities?
    ) = runBlocking<Unit> {
        // Only the network is forwarded; the capabilities object is dropped.
        networkActor.send(NetworkCapabilitiesChanged(network))
    }


    override fun onLost(network: Network) = runBlocking {
        networkActor.send(LostNetwork(network))
    }
}
