/*
 * Turns every available server of one city into a decoded proxy config, paired with the city and
 * the server entry. Each server's config string is decoded through SyncAesEncrypt and awaited,
 * then parsed into Proxy with the shared gson instance. The city's abbreviation, flag and premium
 * flag are then copied onto the result.
 */
package app.home.repository

import android.content.Context
import app.location.store.SyncAESEncrypt as SyncAesEncrypt
import app.location.store.PremiumTimeTracker
import applog.Log2
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.location.model.ServersList

class AllProxiesAsyncCoroutine(private val cityAndServers: CityAndServersVo, private val context: Context) {

    suspend fun run(): List<Triple<Proxy?, CityAndServersVo, ServersList.Server>> {
        // Null entries and entries marked unavailable are dropped, and a null server list yields
        // an empty list.
        return cityAndServers.serversList?.filter { it != null && !it.unavailable }?.filterNotNull()?.map { c ->
            var decode = SyncAesEncrypt.decodeAsync(context, c.config?.trim(), null).await()

            var serverConfig: Proxy? = try {
                PremiumTimeTracker.gson.fromJson(decode, Proxy::class.java)
            } catch (e: Exception) {
                // Decode once more before giving up on this server
                try {
                    decode = SyncAesEncrypt.decodeAsync(context, c.config?.trim(), null).await()
                    PremiumTimeTracker.gson.fromJson(decode, Proxy::class.java)
                } catch (e: Exception) {
                    Log2.logError()
                    // A server whose config cannot be parsed still yields a triple, so callers
                    // must handle a null first element.
                    null
                }
            }
            serverConfig?.cityName = cityAndServers.abbreviation
            serverConfig?.setCityFlag(cityAndServers.flag)
            serverConfig?.isPremium = cityAndServers.isPremium
            Triple(serverConfig, cityAndServers, c)
        } ?: emptyList()
    }
}
