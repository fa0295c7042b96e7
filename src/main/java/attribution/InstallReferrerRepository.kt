package attribution

import android.content.Context
import android.net.Uri
import app.ads.asBlock
import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext

/**
 * Reads the Play install referrer: the client connects to the Play Store's referrer service and
 * InstallReferrerListener hands the setup result back on the main dispatcher. The referrer is kept
 * in the channel store; ChannelManager gets its channel (utm_source) and sub-channel (utm_medium),
 * null when the service is missing, fails or disconnects.
 */
class InstallReferrerRepository {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val instance: InstallReferrerRepository by lazy(InstallReferrerProvider.INSTANCE as () -> InstallReferrerRepository)
    }

    suspend fun fetchReferrer(context: Context): Pair<String?, String?>? {
        val referrer = getInstallReferrer(context)
        if (referrer.isNullOrEmpty()) return null
        InstallReferrerSaver(referrer)()
        val query = Uri.parse("?$referrer")
        return Pair(query.getQueryParameter("utm_source"), query.getQueryParameter("utm_medium"))
    }

    suspend fun getInstallReferrer(context: Context): String? {
        val client = InstallReferrerClient.newBuilder(context).build()
        // Capacity 1 lets the listener hand over its single result without waiting.
        val result = Channel<String?>(1)
        try {
            client.startConnection(InstallReferrerListener(this, client, result))
        } catch (e: Exception) {
            return null
        }
        return result.receive()
    }

    /** The referrer when the service answered OK, else null; the connection is closed either way. */
    suspend fun onInstallReferrerSetupFinished(responseCode: Int, client: InstallReferrerClient, channel: SendChannel<String?>) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                withContext(Dispatchers.IO, InstallReferrerTokenAction(client, null).asBlock<kotlinx.coroutines.CoroutineScope, String?>())
            } catch (e: Exception) {
                null
            }
        } else null
        channel.trySend(referrer)
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
    }
}
