/*
 * Holds the outcome of one proxy fetch under its key, where status 2 with selectedServer set marks
 * success.
 */
package app.servers

import app.datasource.AdStateStore as MemoryDataProvider
import com.miderex.core.model.Proxy
import com.miderex.lightsail.location.model.AllServers2
import com.miderex.lightsail.location.model.CityWithOneServerVo
import com.miderex.lightsail.location.model.ServersList

class ProxySlot(
    val key:String,
    var status:Int
) {
    var selectedServer: Triple<Proxy, CityWithOneServerVo, ServersList.Server>? = null

    suspend fun findServer():Triple<Proxy, CityWithOneServerVo, ServersList.Server>?{
        return when(status){
            2->{
                // Even on status 2 the server is returned only if the stored server list has
                // servers; otherwise null.
                MemoryDataProvider.getAllServers().takeIf {
                    AllServers2.hasServers(it)
                }?.let { selectedServer }
            }else -> null
        }
    }
}
