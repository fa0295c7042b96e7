/*
 * Turns one city's first server config into a Proxy: the trimmed config goes through encodeAsync,
 * the result is parsed as JSON, and the city's identity fields are copied onto it. The triple is
 * returned even when parsing fails, with a null proxy.
 */
package app.home

import android.content.Context
import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList

class SingleProxyLoader(
    private val city: CityWithOneServerVo,
    private val context: Context
) {
    suspend fun load(): Triple<Proxy?, CityWithOneServerVo, ServersList.Server>? {
        val serverList = city.serversList
        // A null or empty server list yields null instead of a triple.
        if (serverList?.firstOrNull() == null) {
            ConnectionRepository.TAG
            return null
        }

        val server = city.serversList?.first()!!
        val configText = server.config

        var encoded = AppInfoProvider.encodeAsync(context, configText?.trim(), null).await()

        ConnectionRepository.TAG
        val parsed = try {
            AdStateStore.gson.fromJson(encoded, Proxy::class.java)
        } catch (ex: Exception) {
            // One retry re-runs the conversion and the parse; a second failure leaves the proxy
            // null.
            try {
                encoded = AppInfoProvider.encodeAsync(context, configText?.trim(), null).await()
                AdStateStore.gson.fromJson(encoded, Proxy::class.java)
            } catch (ignored: Exception) {
                null
            }
        }

        parsed?.abbreviation = city.abbreviation
        parsed?.flag = city.flag
        parsed?.isPremium = city.isPremium
        parsed?.cityId = city.cityId
        parsed?.serverId = server.serverId

        return Triple(parsed, city, server)
    }
}
