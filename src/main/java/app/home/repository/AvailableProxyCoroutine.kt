/*
 * Finds the best usable server of one city and returns its decoded proxy config with the server
 * entry, or null when none qualifies. Each pass picks the highest-rated remaining server, then
 * decodes and parses its config. A server that cannot be used is marked unavailable, so the loop
 * ends once a server succeeds or none are left.
 */
package app.home.repository

import android.content.Context
import app.location.store.SyncAESEncrypt as SyncAesEncrypt
import app.location.store.PremiumTimeTracker
import applog.Log2
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.model.ServersList

class AvailableProxyCoroutine(private val cityAndServers: CityAndServersVo, private val context: Context) {

    suspend fun run(): Pair<Proxy?, ServersList.Server>? {
        var serverConfig: Proxy? = null
        while (true) {
            // Ratings are parsed as integers, so a null or non-numeric rating counts as 0; with
            // ratings "5", "x" and "3" the "5" server is tried first.
            val locationServerWithHighestRating =
                cityAndServers.serversList?.filter { it != null && !it.unavailable }?.maxByOrNull { it?.rating?.toIntOrNull() ?: 0 }
                    ?: return null
            var decode = SyncAesEncrypt.decodeAsync(context, locationServerWithHighestRating.config?.trim(), null).await()

            serverConfig = try {
                PremiumTimeTracker.gson.fromJson(decode, Proxy::class.java)
            } catch (e: Exception) {
                // Decode once more before giving up on this server
                try {
                    decode = SyncAesEncrypt.decodeAsync(context, locationServerWithHighestRating.config?.trim(), null).await()
                    PremiumTimeTracker.gson.fromJson(decode, Proxy::class.java)
                } catch (e: Exception) {
                    Log2.logError()
                    null
                }
            }
            serverConfig?.cityName = cityAndServers.abbreviation
            serverConfig?.cityFlag = cityAndServers.getFlag().let { Pair(it.first, it.second ?: 0) }

            if (serverConfig == null || serverConfig.idle == true || serverConfig.limited == true) {
                // Idle or limited servers are marked unavailable and the next best one is tried
                locationServerWithHighestRating.unavailable = true
            } else if (serverConfig != null) {
                return serverConfig to locationServerWithHighestRating
            }
        }
    }
}
