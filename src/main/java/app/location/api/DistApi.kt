package app.location.api

import com.miderex.lightsail.location.model.AllServers
import d1.q1.c
import d1.q1.g

/**
 * Both calls take the same p value and return AllServers. Only their annotated paths differ.
 */
interface DistApi {

    @c("/pa/v2/dist")
    suspend fun fetchServers(@g("p") p: String): AllServers


    @c("https://cdn.service.example/pa/v2/dist")

    suspend fun fetchServersFromCdn(@g("p") p: String): AllServers


}
