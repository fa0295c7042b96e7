package attribution.internal.impl

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.channels.Channel

/**
 * Reads the Play install referrer and gives its channel (utm_source) and sub-channel (utm_medium);
 * null when the service is missing, fails or disconnects.
 */
class InstallReferrerHelper {
    companion object {
        val instance = InstallReferrerHelper()
    }

    suspend fun fetchReferrer(context: Context): Pair<String?, String?>? {
        val client = InstallReferrerClient.newBuilder(context).build()
        // Capacity 1 lets the listener hand over its single result without waiting.
        val result = Channel<String?>(1)
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            client.installReferrer?.installReferrer
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    result.offer(referrer)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    result.offer(null)
                }
            })
        } catch (e: Exception) {
            return null
        }
        val referrer = result.receive()
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
        if (referrer.isNullOrEmpty()) return null
        val query = Uri.parse("?$referrer")
        return Pair(query.getQueryParameter("utm_source"), query.getQueryParameter("utm_medium"))
    }
}
