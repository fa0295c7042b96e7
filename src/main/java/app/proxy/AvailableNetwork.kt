/*
 * Network state holding a network that has become available.
 */
package app.proxy

import android.net.Network

class AvailableNetwork(val network: Network) : NetworkState()
