package app.vpn.api

import com.miderex.lightsail.location.model.AllServers

import d1.q1.c
import d1.q1.g

interface ServerListApi {

    /**
     * Relative path; getMirrorServers sends the same key under "p".
     */
    @c("/pa/v2/dist")
    suspend fun getServers(@g("p") key: String): AllServers

    /**
     * Full address, so this call does not depend on a base address.
     */
    @c("https://mirror.example/pa/v2/dist")
    suspend fun getMirrorServers(@g("p") key: String): AllServers

}
