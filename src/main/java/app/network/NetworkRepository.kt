/*
 * Keeps process-wide network state and classifies the current connection. A double-checked
 * singleton is built once; its constructor launches two background jobs on GlobalScope and
 * registers a network callback that writes into availability and networkLiveData. isAvailable
 * reads that availability value, so getNetworkType reports offline until availability holds true.
 * isNetworkConnected instead asks ConnectivityManager directly each time.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import app.vpn.service.BaseApplication
import app.network.monitor.AnyNetworkCallback
import app.network.monitor.DefaultNetworkCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference

/**
 * Tracks network availability and the type of the current connection.
 */
class NetworkRepository private constructor(context: Context) : com.bumptech.glide.manager.ConnectivityMonitor {

    val connectionState = MediatorLiveData<Boolean>()
    val transportType = MediatorLiveData<Int>()
    val activeNetwork = MediatorLiveData<Network?>()

    val networkLiveData = MutableLiveData<Network?>()
    val availability = MutableLiveData<Boolean>()

    var lastTransportType: Int? = null
    var hasConnection: Boolean? = null

    var networkWatchJob: Job? = null
    var initialCheckJob: Job? = null

    val isAvailable: Boolean
        get() {
            // A null value before any update counts as false.
            return availability.value == true
        }

    val isNetworkConnected: Boolean
        get() {
            val connectivityManager = BaseApplication.connectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            // A network that is still connecting also counts as connected.
            return (networkInfo != null && networkInfo.isConnectedOrConnecting)
        }

    var listeners = mutableListOf<WeakReference<com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener>>()

    companion object {
        private val tag = NetworkRepository::class.java.simpleName

        // Volatile makes the instance written inside the lock visible to threads doing the
        // unlocked first check.
        @Volatile
        private var instance: NetworkRepository? = null

        /**
         * Returns the singleton instance of this class.
         */
        fun getInstance(context: Context = BaseApplication.appContext!!): NetworkRepository {
            // The second check inside the lock stops two racing callers from each building an
            // instance; only the first call's context is used, and the default argument throws if
            // the application context is still null.
            if (instance == null) {
                synchronized(NetworkRepository::class.java) {
                    if (instance == null) {
                        instance = NetworkRepository(context)
                    }
                }
            }
            return instance!!
        }
    }

    init {

        // The instance is handed to both jobs before init finishes, so they may run before the
        // network callback is registered.
        GlobalScope.launch(Dispatchers.Default, block = NetworkWatchJob(this))
        GlobalScope.launch(Dispatchers.Default, block = InitialCheckJob(this))

        // The callback implementation is chosen by API level 24; both write to the same two
        // LiveData.
        val networkCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DefaultNetworkCallback(availability, networkLiveData)
        } else {
            AnyNetworkCallback(availability, networkLiveData)
        }

        networkCallback.register(context)
    }

    /**
     * Returns 0 when offline, 1 for wifi, 2 to 6 for mobile (2G, 3G, 4G, 5G, other),
     * 10 for ethernet and 100 for anything else.
     */
    fun getNetworkType(network: Network?): Int {

        val connectivityManager = BaseApplication.connectivityManager

        // A null argument on API 23 and above means the active network; below 23 it stays null and
        // the legacy activeNetworkInfo type is used.
        val network = if (network == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.activeNetwork
        } else {
            network
        }

        var hasEthernet = false
        var hasWifi = false
        var hasMobile = false
        // Transports are gathered independently and then ranked wifi, mobile, ethernet, so a
        // network with both wifi and cellular reports 1.
        if (network != null) {
            val capabilities = BaseApplication.connectivityManager
                ?.getNetworkCapabilities(network)
            hasEthernet = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            hasWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            hasMobile =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } else {
            when (connectivityManager?.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_ETHERNET -> {
                    hasEthernet = true
                }
                ConnectivityManager.TYPE_WIFI -> {
                    hasWifi = true
                }
                ConnectivityManager.TYPE_MOBILE -> {
                    hasMobile = true
                }
            }
        }

        // Unavailability wins over any transport, so a wifi network reports 0 while isAvailable is
        // false.
        return if (!isAvailable) {
            0
        } else if (hasWifi) {
            1
        } else if (hasMobile) {
            // The generation comes from activeNetworkInfo's subtype even when a specific network
            // was passed in, so it describes the default network.
            when (connectivityManager?.activeNetworkInfo?.subtype) {
                // Unknown
                TelephonyManager.NETWORK_TYPE_UNKNOWN -> {
                    6
                }
                TelephonyManager.NETWORK_TYPE_1xRTT ->
                    2
                TelephonyManager.NETWORK_TYPE_CDMA ->
                    2
                TelephonyManager.NETWORK_TYPE_EDGE ->
                    2
                TelephonyManager.NETWORK_TYPE_GPRS ->
                    2
                TelephonyManager.NETWORK_TYPE_IDEN ->
                    2
                TelephonyManager.NETWORK_TYPE_GSM ->
                    2
                TelephonyManager.NETWORK_TYPE_EHRPD ->
                    3
                TelephonyManager.NETWORK_TYPE_EVDO_0 ->
                    3
                TelephonyManager.NETWORK_TYPE_EVDO_A ->
                    3
                TelephonyManager.NETWORK_TYPE_EVDO_B ->
                    3
                TelephonyManager.NETWORK_TYPE_HSDPA ->
                    3
                TelephonyManager.NETWORK_TYPE_HSPA ->
                    3
                TelephonyManager.NETWORK_TYPE_HSUPA ->
                    3
                TelephonyManager.NETWORK_TYPE_UMTS ->
                    3
                TelephonyManager.NETWORK_TYPE_HSPAP ->
                    3
                TelephonyManager.NETWORK_TYPE_TD_SCDMA ->
                    3
                TelephonyManager.NETWORK_TYPE_LTE ->
                    4
                TelephonyManager.NETWORK_TYPE_IWLAN ->
                    4
                // LTE carrier aggregation, not public in the SDK
                19 ->
                    4
                // NR maps to 5; an unlisted subtype or null network info falls to 6, the same as
                // an unknown subtype.
                TelephonyManager.NETWORK_TYPE_NR ->
                    5
                else ->
                    6
            }
        } else if (hasEthernet) {
            10
        } else {
            // Reached when the network is available but none of the three transports was found,
            // for example when the capabilities lookup returns null.
            100
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

}
