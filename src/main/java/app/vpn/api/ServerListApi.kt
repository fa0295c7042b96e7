/*
 * Retrofit interface that fetches AllServers, keyed by the p query parameter, from the base host
 * or a mirror.
 */
package app.vpn.api

import com.miderex.lightsail.location.model.AllServers

import retrofit2.http.GET
import retrofit2.http.Query

interface ServerListApi {

    @GET("/pa/v2/dist")
    suspend fun getServers(@Query("p") key: String): AllServers

    /**
     * Retrofit uses this absolute URL instead of the configured base URL.
     */
    @GET("https://mirror.example/pa/v2/dist")
    suspend fun getMirrorServers(@Query("p") key: String): AllServers

}
