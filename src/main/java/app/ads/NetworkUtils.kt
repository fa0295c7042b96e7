package app.ads

import app.network.NetworkRepository

/** The current network as the ad analytics report it, from NetworkRepository.getConnectionType. */
class NetworkUtils private constructor() {
    /** Wifi, ethernet, 4G and 5G count as good; offline, 2G, 3G and the rest as bad. */
    val isGoodNetwork: Boolean
        get() = NetworkRepository.getInstance().getConnectionType(null) in listOf(1, 4, 5, 10)

    val simpleNetworkType: String
        get() = when (NetworkRepository.getInstance().getConnectionType(null)) {
            0 -> "none"
            1 -> "wifi"
            2 -> "2g"
            3 -> "3g"
            4 -> "4g"
            5 -> "5g"
            6 -> "mobile"
            10 -> "ethernet"
            else -> "other"
        }

    companion object {
        private val instance = NetworkUtils()

        fun getInstance(): NetworkUtils = instance
    }
}
