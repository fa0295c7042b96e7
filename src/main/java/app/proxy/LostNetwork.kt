/*
 * Network state holding a network that has been lost.
 */
package app.proxy

import android.net.Network

class LostNetwork(val network: Network) : NetworkState()
