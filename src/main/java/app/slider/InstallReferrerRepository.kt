/*
 * Captures the install referrer when the referrer client finishes connecting. The listener reads
 * the referrer string, saves it to shared preferences and publishes it under "utm_source" in the
 * referrerData LiveData, then ends the connection. A non-empty referrer also calls fetchReferrer,
 * which runs installReferrerFetch in a main-thread coroutine and catches any RuntimeException it
 * throws. parseQuery turns a URL-style query string into a map of keys to values.
 */
package app.slider

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.vpn.service.BaseApplication
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstallReferrerRepository {
    companion object {
        @JvmField var instance: InstallReferrerRepository? = null
        val TAG = InstallReferrerRepository::class.java.simpleName

        @JvmStatic
        fun getInstance(): InstallReferrerRepository = SettingsProvider().instance
    }

    var installReferrerClient: InstallReferrerClient? = null

    val referrerData = MutableLiveData<HashMap<String, String>>()

    var listener: InstallReferrerStateListener = object :
        InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {

            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // installReferrerClient must be assigned before this callback runs, or the !!
                    // throws.
                    val response: ReferrerDetails = installReferrerClient!!.installReferrer
                    saveReferrer(response.installReferrer)
                    if (response.installReferrer.isNotEmpty()) {
                        fetchReferrer()
                    }

                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Log.d(TAG, "feature not supported")
                }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                    Log.d(TAG, "service unavailable")
                }
                else -> {
                }
            }
            // Runs after every response code, so each connection reads the referrer only once.
            installReferrerClient?.endConnection()

        }

        override fun onInstallReferrerServiceDisconnected() {
        }
    }

    fun fetchReferrer() {

        GlobalScope.launch(Dispatchers.Main) {
            try {
                installReferrerFetch()

            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    fun saveReferrer(installReferrer: String) {

        BaseApplication.preferences.edit().putString("installReferrer", installReferrer).apply()

        if (referrerData.value == null) {
            referrerData.value = hashMapOf("utm_source" to installReferrer)
        } else {
            referrerData.value?.set("utm_source", installReferrer)
            // Reassigning the same map makes LiveData notify observers, because set alone changes
            // the map without emitting.
            referrerData.value = referrerData.value
        }
    }

    /**
     * Example: "a=1&b=&c" yields {a=1}. A piece is dropped if it lacks exactly one "=" or if its
     * key or value is empty. A later duplicate key overwrites an earlier one, and null input
     * yields an empty map.
     */
    fun parseQuery(query: String?) = HashMap<String, String>().apply {
        query?.split("&")?.forEach {
            val components =
                it.split("=")
            if (components.size == 2) {
                val key = components[0]
                val value = components[1]
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    this[key] = value
                }
            }
        }
    }
}
