/*
 * Retrofit endpoints returning AllServers for query parameter p, from the base URL or an absolute
 * CDN URL.
 */
package app.location.api

import com.miderex.lightsail.location.model.AllServers
import retrofit2.http.GET
import retrofit2.http.Query

interface DistApi {

    @GET("/pa/v2/dist")
    suspend fun fetchServers(@Query("p") p: String): AllServers


    @GET("https://cdn.service.example/pa/v2/dist")

    suspend fun fetchServersFromCdn(@Query("p") p: String): AllServers


}
